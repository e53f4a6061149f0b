/*
 * Feeds a RecyclerView with the rows of one recorded series: an info header, a season tab strip,
 * then recordings filtered by the selected tab, with placeholder and load-all rows as needed.
 * buildItems derives the row list from the series events, the selected tab and the expanded flag.
 * loadSeries replaces the rows wholesale, while setExpanded diffs the new list against the shown
 * rows so insertions and removals are notified one by one. Each row's list item type picks its
 * view holder, and all row events go through one RecordingCallbacks instance, which also switches
 * tabs and rebuilds rows.
 */
package com.dorvovex.tv.feature.recording.list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvovex.tv.download.DownloadManager;
import com.dorvovex.tv.detail.ProgramInfo;
import com.dorvovex.tv.guide.ListSyncAdapter;
import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.recording.model.RetentionInfo;
import com.dorvovex.tv.recording.model.RetentionInfoFactory;
import com.dorvovex.tv.util.LanguageUtils;
import com.dorvovex.tv.feature.base.BearMessageViewHolder;
import com.dorvovex.tv.feature.base.detail.PlaybackCallback;
import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.feature.recording.Recording;
import com.dorvovex.tv.feature.recording.RecordingListItem;
import com.dorvovex.tv.widget.customTab.TabItem;
import com.dorvovex.tv2.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * View types: 0 recording, 1 series info, 2 season tabs, 3 load all, 4 nothing scheduled, 5 no recordings.
 * Tab ids: -1 all recordings, -2 scheduled, otherwise the season number.
 */
public class RecordingListAdapter extends ListSyncAdapter<RecordingListItem> {

    /**
     * Display mode handed to the info header; selectById sets it from a download's duration, and
     * any mode but 2 clears the scroll offset.
     */
    private int viewMode;

    /**
     * Scroll offset handed to the info header when it binds or updates.
     */
    private float scrollOffset;

    /**
     * Last info header created, kept so refreshDetail and updateDetail can reach it without a
     * rebind; it stays null until a type 1 row is created.
     */
    private RecordingInfoViewHolder seriesDetailHolder;
    private boolean animate = true;
    /**
     * Rows currently shown; item count, view types and binding all read from this list, and each
     * sync step pairs a change here with its notify call.
     */
    List<RecordingListItem> items4;

    /**
     * Starts at 0 and becomes -1, the all-recordings tab, once loadSeries runs.
     */
    int selectedTab = 0;
    private AdapterCallbacks callbacks;
    /**
     * When true, buildItems leaves out the header and tab rows and never adds a load-all row.
     */
    boolean expanded;
    private PlaybackCallback presenter;

    RecordingListAdapter(MainActivity activity, PlaybackCallback presenter, RetryCallback retryCallback, SelectionCallback selectionCallback) {
        this.activity = activity;
        // Built from no events for tab -1 while series is still null, so findDefault falls back to
        // a new empty item unless the rows hold a nothing-scheduled placeholder.
        this.items4 = this.buildItems(new ArrayList<RecordingListItem>(), -1, false);
        RecordingListItem recordingListItem = findDefault();
        this.selectionCallback = selectionCallback;
        // selectionCallback must be assigned just before this call; presenter and callbacks are
        // not set yet at this point.
        this.selectionCallback.onSelected(recordingListItem);
        // Only an item with a broadcast id can set the view mode through the download lookup.
        if(recordingListItem != null && recordingListItem.getBroadcastId() != null) {
            selectById(recordingListItem.getBroadcastId());
        }
        this.presenter = presenter;
        this.callbacks = new RecordingCallbacks(this, selectionCallback, activity, retryCallback);
    }

    interface SelectionCallback {
        void onSelected(RecordingListItem item);
    }

    interface RetryCallback {
        void onRetry();
    }

    /**
     * Builds tabs in a fixed order: -1 first, then one per season, then -2 last. Seasons come from
     * finished events with a season above zero, are deduplicated by the set and sorted high to
     * low; for example finished seasons 1, 3 and 3 give tabs -1, 3, 1, -2. With no series it
     * returns an empty list.
     */
    private List<TabItem> buildTabs(Context context) {

        List<TabItem> tabs = new ArrayList<>();

        if (series == null) {
            return tabs;
        }
        Set<Integer> seasons = new HashSet<>();

        for (int i = 0; i < series.getEvents().size(); ++i) {

            if (series.getEvents().get(i).isFinished() && series.getEvents().get(i).getSeasonNumber() > 0) {
                seasons.add(series.getEvents().get(i).getSeasonNumber());
            }
        }

        List<Integer> seasonNumbers = new ArrayList<>();
        seasonNumbers.addAll(seasons);
        Collections.sort(seasonNumbers, new SeasonNumberComparator(this));

        // The -1 tab's label depends on whether the recording manager shows all recordings or only
        // recent ones.
        if (ServiceLocator.recordingManager.isShowingAllRecordings()) {
            tabs.add(new TabItem(String.valueOf(-1), context.getString(R.string.recordings_tab_all_recordings),
                    LanguageUtils.getStringForLocale(context, R.string.recordings_tab_all_recordings, "")));
        } else {
            tabs.add(new TabItem(String.valueOf(-1), context.getString(R.string.recordings_recent_recordings),
                    LanguageUtils.getStringForLocale(context, R.string.recordings_recent_recordings, "")));
        }

        for (Integer x : seasonNumbers) {
            tabs.add(new TabItem(String.valueOf(x), context.getString(R.string.season) + " " + x,
                    LanguageUtils.getStringForLocale(context, R.string.season, "") + " " + x));
        }
        tabs.add(new TabItem(String.valueOf(-2), context.getString(R.string.recordings_tab_scheduled),
                LanguageUtils.getStringForLocale(context, R.string.recordings_tab_scheduled, "")));
        return tabs;
    }

    /**
     * Derives the row list for one tab, where cr is the expanded flag. Rows reuse the event
     * objects from allItems, so selection set on series events shows in the rows. Example: season
     * 2, not expanded, not showing all, with finished season-2 episodes 3 and 5, gives info, tabs,
     * 5, 3, load-all.
     */
    List<RecordingListItem> buildItems(List<RecordingListItem> allItems, int season, boolean cr) {
        List<RecordingListItem> items = new ArrayList<>();

        if (!cr) {
            RecordingListItem recordingInfo = new RecordingListItem();
            recordingInfo.setListItemType(1);
            items.add(recordingInfo);

            RecordingListItem tabs = new RecordingListItem();
            tabs.setListItemType(2);
            items.add(tabs);
        }

        RecordingListItem loadAll = new RecordingListItem();
        loadAll.setListItemType(3);

        // Scheduled tab: unfinished events in their given order, or a nothing-scheduled
        // placeholder when there are none.
        if (season == -2) {
            List<RecordingListItem> allAvailable = new ArrayList<>();

            for (RecordingListItem item : allItems) {
                if (item.isFinished())
                    continue;

                allAvailable.add(item);
            }

            if (allAvailable.isEmpty()) {
                RecordingListItem recordingListItem = new RecordingListItem();
                recordingListItem.setListItemType(4);
                items.add(recordingListItem);
            } else {
                // Exclude already available recordings
                items.addAll(allAvailable);
            }
        } else if (season == -1) {

            // All-recordings tab: finished events sorted by their natural order.
            List<RecordingListItem> allAvailable = new ArrayList<>();

            for (RecordingListItem item : allItems) {
                if (!item.isFinished())
                    continue;

                allAvailable.add(item);
            }

            Collections.sort(allAvailable);
            items.addAll(allAvailable);

            // The no-recordings placeholder appears only in show-all mode; in recent mode an empty
            // list gets just the load-all row when not expanded.
            if (allAvailable.isEmpty() && ServiceLocator.recordingManager.isShowingAllRecordings()) {
                RecordingListItem empty = new RecordingListItem();
                empty.setListItemType(5);
                items.add(empty);
            }
            if (cr || ServiceLocator.recordingManager.isShowingAllRecordings()) return items;
            items.add(loadAll);

        } else {
            // Season tab: finished events of exactly that season, highest episode first; an empty
            // season gets no placeholder.
            List<RecordingListItem> recordings = new ArrayList<>();

            for (RecordingListItem item : allItems) {
                if (season != item.getSeasonNumber() || !item.isFinished())
                    continue;

                recordings.add(item);
            }

            Collections.sort(recordings, new RecordingOrderComparator(this));
            items.addAll(recordings);

            if (cr || ServiceLocator.recordingManager.isShowingAllRecordings())
                return items;

            items.add(loadAll);
        }
        return items;
    }

    private void insertItem(int position, RecordingListItem data) {
        // Each list change is paired with its notify call so RecyclerView positions stay
        // consistent.
        items4.add(position, data);
        notifyItemInserted(position);
    }

    /**
     * Copies only the archived flag onto the matching row, then redraws it; the data must already
     * be in items4, which mergeItems checks first.
     */
    private void updateItem(RecordingListItem data) {
        int index = items4.indexOf(data);
        items4.get(index).setArchived(data.isArchived());
        notifyItemChanged(index);
    }

    /**
     * Walks the target in order, inserting missing rows at the target's index and refreshing rows
     * already present. When the remaining rows keep the target's order this lines them up: shown
     * [A, C] and target [A, B, C] insert B at 1.
     */
    private void mergeItems(List<RecordingListItem> target) {
        int newCount = target.size();

        for (int i = 0; i < newCount; i++) {
            RecordingListItem idx = target.get(i);

            if (!items4.contains(idx)) {
                insertItem(i, idx);
            } else {
                updateItem(idx);
            }
        }
    }

    private void removeMissing(List<RecordingListItem> source) {
        // Walks backwards so removing a row does not shift the indexes still to be checked.
        for (int idx = items4.size() - 1; idx >= 0; idx--) {
            if (!source.contains(items4.get(idx))) {
                removeAt(idx);
            }
        }
    }

    private RecordingListItem removeAt(int position) {
        final RecordingListItem item = items4.remove(position);
        notifyItemRemoved(position);
        return item;
    }

    @Override
    public int getItemCount() {
        return items4.size();
    }

    public void setScrollOffset(float scrollOffset) {
        this.scrollOffset = scrollOffset;
    }

    void setListener(ListCallback listener) {
        this.listener = listener;
    }

    /**
     * Marks or clears every finished event of the series, which the rows share, then redraws all
     * rows; it needs a loaded series.
     */
    public void setAllSelected(boolean selected) {
        for (RecordingListItem episodeListItem : series.getEvents()) {
            if (episodeListItem.isFinished()) {
                episodeListItem.setSelected(selected);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return items4.get(position).getListItemType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 4 and 5 use the same layout and differ only in the text bound later; type 0 and
        // any unlisted type get the episode row.
        switch (viewType) {
            case 1:
                seriesDetailHolder = new RecordingInfoViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_recording_series_detail_info, parent, false));
                return seriesDetailHolder;
            case 2:
                return new TabsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_series_season_tab, parent, false));
            case 3:
                return new ButtonViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_recording_load_all, parent, false));
            case 5:
                return new BearMessageViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.no_episode_view, parent, false));
            case 4:
                return new BearMessageViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.no_episode_view, parent, false));
        }

        return new RecordingViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_episode_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The default arm sits mid-switch but still catches only types without their own case,
        // which are recording rows.
        switch (getItemViewType(position)) {
            case 1:
                // The header shows findDefault's item, so it follows the selected tab's first real
                // recording or placeholder.
                RecordingListItem recording = findDefault();
                ProgramInfo first = null;
                if(recording.getBroadcastId() != null) {
                    first = findItemById(recording.getBroadcastId());
                }
                ((RecordingInfoViewHolder) holder).bind(series, recording, first, animate, callbacks, presenter, scrollOffset, viewMode);
                break;
            case 2:
                ((TabsViewHolder) holder).bindTabs(String.valueOf(selectedTab), buildTabs(holder.itemView.getContext()), animate, callbacks);
                break;

            default:
                ((RecordingViewHolder) holder).bind(items4.get(position), findItemById(items4.get(position).getBroadcastId()), selectedTab, callbacks, expanded);
                break;

            case 3:
                ((ButtonViewHolder) holder).bindButton(callbacks, false);
                break;
            case 5:
                ((BearMessageViewHolder) holder).bind(holder.itemView.getContext().getDrawable(R.drawable.bear_shower), holder.itemView.getContext().getString(
                        R.string.recording_list_no_new_data),
                        holder.itemView.getContext().getString(R.string.No_Recordings_Available));
                break;
            case 4:
                ((BearMessageViewHolder) holder).bind(holder.itemView.getContext().getDrawable(R.drawable.bear_shower),
                        holder.itemView.getContext().getString(R.string.recording_no_scheduled_title),
                        holder.itemView.getContext().getString(R.string.recording_no_scheduled_message));
                break;
        }
    }

    /**
     * Replaces the rows wholesale for a new series, resets to the -1 tab and redraws everything
     * without per-item notifications; the selection callback fires only when the default row has a
     * broadcast id.
     */
    void loadSeries(Recording recorded) {
        this.series = recorded;
        selectedTab = -1;
        this.items4 = this.buildItems(series.getEvents(), this.selectedTab, this.expanded);
        RecordingListItem defaultItem = findDefault();
        if (defaultItem != null && defaultItem.getBroadcastId() != null) {
            this.selectionCallback.onSelected(defaultItem);
        }
        notifyDataSetChanged();
    }

    public void selectById(String broadcastId) {
        if (DownloadManager.getInstanceIfCreated() != null) {
            // The view mode is set from the downloaded item's duration in minutes, and only once
            // the download manager exists.
            setViewMode(DownloadManager.getInstanceIfCreated().getDownloadById(broadcastId).getDurationMinutes());
        }
    }

    /**
     * Rebuilds the rows for the current tab, clears their selection, then syncs them into the
     * shown rows with per-item notifications; finally items4 becomes the new list so later reads
     * match it exactly.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        List<RecordingListItem> items = this.buildItems(series.getEvents(), selectedTab, this.expanded);
        for(RecordingListItem item : items) {
            item.setSelected(false);
        }
        removeMissing(items);
        mergeItems(items);
        items4 = items;
    }

    void setAnimate(boolean animate) {
        this.animate = animate;
    }

    interface ListCallback {
        void onRefresh();
        void onItemAction(RecordingListItem item);
    }

    interface AdapterCallbacks {

        void onRequestRefresh();

        void onPlaybackRequested(Recording recorded, ProgramInfo channel);

        void onEpisodeAction(RecordingListItem item);

        void onTabSelected(String value);

        View.OnClickListener createClickListener(RecordingListItem recordingData);

        void onCancel();
    }

    Recording series;
    private SelectionCallback selectionCallback;
    ListCallback listener;
    MainActivity activity;

    /**
     * Returns the first finished row, or null when no row is finished.
     */
    RecordingListItem findSelected() {
        for (RecordingListItem data: items4) {
            if (data.isFinished()) {
                return data;
            }
        }
        return null;
    }

    RecordingListItem findDefault() {
        // Prefer an available recording or the nothing-scheduled placeholder, else the series' first event.
        for (RecordingListItem data: items4) {
            if ((data.getListItemType() == 0 && data.getBroadcastId() != null &&
                    !data.getBroadcastId().isEmpty()) ||
                    data.getListItemType() == 4) {
                return data;
            }
        }

        if (this.series != null && !this.series.getEvents().isEmpty()) {
            return this.series.getEvents().get(0);
        }
        // With no matching row and no events, a fresh empty item is returned instead of null.
        return new RecordingListItem();
    }

    /**
     * Collects the broadcast id of each row that has one; it returns null, not an empty list, when
     * there are no rows.
     */
    List<String> collectImageUrls() {
        if (items4 == null || items4.isEmpty()) return null;
        List<String> images = new ArrayList<>();
        for (RecordingListItem e : items4) {
            if (e.getBroadcastId() != null) {
                images.add(e.getBroadcastId());
            }
        }
        return images;
    }

    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
        if (viewMode != 2) scrollOffset = 0f;
    }

    public HashMap<String, Object> buildTrackingParams() {
        HashMap<String, Object> params = new HashMap<>();
        // Needs loadSeries to have run first, since series is dereferenced.
        params.put("tvapp.asset_title", series.getTitle());
        params.put("tvapp.asset_genre", series.getGenre());
        return params;
    }

    /**
     * Counts finished rows, not checked ones; countMarked counts rows whose selection is set.
     */
    public int countSelected() {
        int sum = 0;
        for (RecordingListItem e : items4) {
            if (e.isFinished()) {
                sum++;
            }
        }
        return sum;
    }

    int countMarked() {
        int sum = 0;
        for (RecordingListItem e : items4) {
            if (e.isSelected()) {
                sum++;
            }
        }
        return sum;
    }

    /**
     * Converts each checked row, in row order, to retention info.
     */
    List<RetentionInfo> getMarkedItems() {
        List<RetentionInfo> list = new ArrayList<>();

        for (RecordingListItem e : items4) {
            if (e.isSelected()) {
                list.add(RetentionInfoFactory.createRetentionInfo(e));
            }
        }
        return list;
    }

    public int getSelectedTab() {
        return this.selectedTab;
    }

    /**
     * Rebuilds the tabs with the activity as context and returns the subtitle of the tab whose id
     * equals selectedTab; it returns null when no tab matches, as before a series is loaded.
     */
    public String getSelectedTabTitle() {
        List<TabItem> tabs = buildTabs(activity);

        for (TabItem tab : tabs) {
            if (tab.getId().equals("" + selectedTab)) {
                return tab.getSubtitle();
            }
        }
        return null;
    }

    public void refreshDetail() {
        // Both detail methods do nothing until the info header has been created.
        if (seriesDetailHolder != null) {
            seriesDetailHolder.refreshButtons();
        }
    }

    public void updateDetail() {
        if (seriesDetailHolder != null) {
            seriesDetailHolder.bindInfo(series, findDefault(), scrollOffset, viewMode);
        }
    }
}
