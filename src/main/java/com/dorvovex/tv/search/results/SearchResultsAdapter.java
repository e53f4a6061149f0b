/*
 * Lays out a mixed list of search results in one RecyclerView: header rows, several kinds of
 * result rows, and an optional trailing footer. getItemViewType maps each Broadcast to a code: -1
 * for the last position when showFooter is set, 0 for headers, 1 for domain type 1, 21 for domain
 * type 10, and otherwise the item's kind. onCreateViewHolder and onBindViewHolder switch on the
 * same codes to pick a holder and the listener it needs. getItemIds walks the same codes to
 * collect ids for the result rows.
 */
package com.dorvovex.tv.search.results;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dorvovex.tv.feature.recording.Recording;
import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.recording.model.BroadcastEvent;
import com.dorvovex.tv.widget.card.ClickListenerFactory;
import com.dorvovex.tv.widget.generic.GenericFooterViewHolder;
import com.dorvovex.tv.widget.generic.GenericHeaderViewHolder;
import com.dorvovex.tv2.R;

import java.util.ArrayList;
import java.util.List;

public class SearchResultsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Callbacks for recording rows: one builds the cover's click handler, the other receives row
     * clicks.
     */
    public interface RecordingActionListener {
        View.OnClickListener createClickListener(Recording recording);

        void onRecordingClick(Recording recording);
    }

    public interface ItemCallback {
        void onItemSelected(Channel channel);
    }

    private List<Broadcast> results;
    /**
     * Must be set before setItems, which is the only place the footer placeholder is appended.
     * Turning it on later without new items makes getItemViewType treat the last real result as
     * the footer.
     */
    private boolean showFooter;
    private Context context;
    private ClickListenerFactory actionHandler;
    private RecordingActionListener recordingListener;
    private ItemCallback itemCallback;

    public SearchResultsAdapter(Context context, ClickListenerFactory actionHandler, RecordingActionListener recordingListener, ItemCallback
            itemCallback) {
        this.context = context;
        this.actionHandler = actionHandler;
        this.recordingListener = recordingListener;
        this.itemCallback = itemCallback;
    }

    /**
     * Maps a header item's kind to its section title; an id with no case gives an empty string.
     */
    private String getCategoryTitle(Integer categoryId) {
        String title = "";
        switch (categoryId) {
            case 1:
                title = this.context.getString(R.string.vod_results);
                break;
            case 5:
                title = this.context.getString(R.string.tv_results);
                break;
            case 6:
                title = this.context.getString(R.string.series_results);
                break;
            case 9:
                title = this.context.getString(R.string.cast_and_crew);
                break;
            case 11:
                title = this.context.getString(R.string.channel_results);
                break;
            case 18:
                title = this.context.getString(R.string.sport_results);
                break;
            case 21:
                title = this.context.getString(R.string.recording_results);
                break;
        }
        return title;
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give 0 rows.
        return results == null || results.size() == 0 ? 0 : results.size();
    }

    /**
     * When the footer is on and the list is non-empty, a blank Broadcast is appended to the
     * caller's own list, so that list must be modifiable and is changed by this call.
     */
    public void setItems(List<Broadcast> items) {
        if (items != null && items.size() > 0) {
            if (showFooter) {
                Broadcast footerItem = new Broadcast();
                items.add(footerItem);
            }
        }
        results = items;
        notifyDataSetChanged();
    }

    public void setShowFooter(boolean showFooter) {
        this.showFooter = showFooter;
    }

    @Override
    public int getItemViewType(final int position) {
        Broadcast item = results.get(position);
        // The footer check comes first, so the last row is the footer regardless of what it holds.
        // With 3 results plus the footer, size is 4 and position 3 gives -1.
        if (position == results.size() - 1 && showFooter) {
            return -1;
        } else if (!item.isHeader()) {
            if (item.getDomainType() == 1) {
                return 1;
            } else if (item.getDomainType() == 10) { // recordings share one view type
                return 21;
            } else {
                // A kind with no matching case gets a plain BaseResultViewHolder, which
                // onBindViewHolder leaves unbound.
                return item.getKind();
            }
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int
            viewType) {
        switch (viewType) {
            case 0:
                return new GenericHeaderViewHolder(parent);
            case 1:
                return new MovieViewHolder(parent);
            case 5:
                return new BroadcastViewHolder(parent);
            case 6:
                return new RecordingViewHolder2(parent);
            case 9:
                return new CastCrewViewHolder(parent);
            case 11:
                return new ChannelViewHolder(parent);
            case 18:
                return new UpcomingViewHolder(parent);
            case 21:
                return new RecordingViewHolder(parent);
            case -1:
                return new GenericFooterViewHolder(parent);
            default:
                return new BaseResultViewHolder(parent);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        Broadcast item = results.get(position);
        int viewType = getItemViewType(position);
        switch (viewType) {
            // Header items carry their section id in their kind.
            case 0:
                ((GenericHeaderViewHolder) holder).setTitle(getCategoryTitle
                        (item.getKind()));
                break;
            case 1:
                ((MovieViewHolder) holder).bind(item, actionHandler);
                break;
            case 5:
                ((BroadcastViewHolder) holder).bind(item, actionHandler);
                break;
            case 9:
                ((CastCrewViewHolder) holder).bind(item, actionHandler);
                break;
            case 11:
                ((ChannelViewHolder) holder).bind(item, itemCallback);
                break;
            case 18:
                ((UpcomingViewHolder) holder).bind(item, actionHandler);
                break;
            case 6:
                ((RecordingViewHolder2) holder).bind(item, actionHandler);
                break;
            case 21:
                ((RecordingViewHolder) holder).bind(item, recordingListener);
                break;
            case -1:
                ((GenericFooterViewHolder) holder).setTitle(context.getString
                        (R.string.search_language_hint));
            default:
                break;
        }
    }

    /**
     * Collects ids for result rows in list order, skipping headers and the footer. Recording rows
     * add their first event's broadcast id, types 1 and 5 add their own id, and type 18 adds all
     * related broadcast ids. Returns null when there are no results, and an empty list when no row
     * has an id to add.
     */
    public List<String> getItemIds() {
        if (results != null && !results.isEmpty()) {
            List<String> ids = new ArrayList<>();
            int position = 0;
            for (Broadcast item : results) {
                int viewType = getItemViewType(position);
                if (viewType == -1 || viewType == 0) {
                    // The position is advanced by hand to stay in step with the for-each item,
                    // because getItemViewType needs the index.
                    position++;
                    continue;
                }
                switch (viewType) {
                    case 21:
                        if (item.getUiRecording() != null && item.getUiRecording
                                ().getEvents() != null && item.getUiRecording()
                                .getEvents().size() > 0) {
                            BroadcastEvent events = (BroadcastEvent) item
                                    .getUiRecording().getEvents().get(0);
                            if (events.getBroadcastId() != null) {
                                ids.add(events.getBroadcastId());
                            }
                        }
                        break;
                    case 5:
                    case 1:
                        if (item.getId() != null) {
                            ids.add(item.getId());
                        }
                        break;
                    case 18:
                        if (item != null && item.getRelatedBrodcastId() != null) {
                            ids.addAll(item.getRelatedBrodcastId());
                        }
                        break;
                    default:
                        break;
                }
                position++;
            }
            return ids;
        }
        return null;
    }
}
