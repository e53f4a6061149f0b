/*
 * Feeds one horizontal banner row. It holds a list of Broadcast items together with the slug,
 * section id, item limit and click listener set by its owner. b(int) maps each item to a view type
 * from its domain type, kind and section id, and the matching card holder is then built and bound.
 * setItems either installs real items or, for an empty list, falls back to showPlaceholders, which
 * fills the row with blank items of domain type 101. The type chosen in b(int) drives both holder
 * creation and binding, so those two switches must stay in step.
 */
package com.dorvovex.tv.feature.home.banner;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.widget.card.ChannelPosterViewHolder;
import com.dorvovex.tv.widget.card.ClickListenerFactory;
import com.dorvovex.tv.widget.card.DetailViewHolder;
import com.dorvovex.tv.widget.card.PosterViewHolder;
import com.dorvovex.tv.widget.card.PosterViewHolder2;
import com.dorvovex.tv.widget.card.ProgramItemViewHolder;
import com.dorvovex.tv.widget.card.TitleViewHolder;
import com.dorvovex.tv2.R;

import java.util.ArrayList;
import java.util.List;

class BannerAdapter extends RecyclerView.a_2<RecyclerView.x> {

    /**
     * PLACEHOLDER_VIEW_TYPE and INVALID_VIEW_TYPE are the only negative types, and holder creation
     * sends both to the program card through its default branch.
     */
    private static final int PLACEHOLDER_VIEW_TYPE = -2;
    private static final int INVALID_VIEW_TYPE = -1;
    private static final int NEW_IN_STORE_VIEW_TYPE = 0;
    private static final int PROGRAM_GUIDE_VIEW_TYPE = 1;
    private static final int PROMOTION_VIEW_TYPE = 2;
    private static final int DETAIL_VIEW_TYPE = 3;
    private static final int TITLE_VIEW_TYPE = 5;
    private static final int CHANNEL_POSTER_VIEW_TYPE = 6;

    // domain type given to placeholder items
    private static final int TYPE_PLACEHOLDER = 101;

    private List<Broadcast> items;
    private ClickListenerFactory clickListener;
    /**
     * Cap on how many items a() reports: 0 means no cap and a negative value reports none; both
     * setItems and showPlaceholders assign it.
     */
    private int itemLimit;
    /**
     * slug is the lowercased, hyphenated row title from BannerRecyclerView.showBanner and is
     * handed to several card holders; sectionId goes to TitleViewHolder and is tested in b(int).
     */
    private String slug;
    private String sectionId;

    BannerAdapter() {
        items = new ArrayList<>();
    }

    @Override
    public int a() {
        // A null list or a negative limit gives 0, limit 0 gives the whole list, and otherwise the
        // smaller of limit and size is used; e.g. limit 5 with 8 items gives 5, and with 3 items
        // gives 3.
        if (items == null || itemLimit < 0) {
            return 0;
        }

        if (itemLimit == 0) {
            return items.size();
        }

        if (itemLimit > 0 && items.size() < itemLimit) {
            return items.size();
        }

        return itemLimit;
    }

    @Override
    public int b(int position) {
        // Domain types 1 and 6 read sectionId, which only setItems assigns, so real items must
        // arrive through setItems; placeholder items (101) never reach those branches.
        Broadcast item = items.get(position);
        switch (item.getDomainType()) {
            // Domain 1 becomes a detail card when the section id contains continuewatching
            // (case-insensitive), otherwise a store card; domain 2 with kind 11 becomes a channel
            // poster.
            case 1:
                if (sectionId.toLowerCase().contains("continuewatching".toLowerCase())) {
                    return DETAIL_VIEW_TYPE;
                } else {
                    return NEW_IN_STORE_VIEW_TYPE;
                }
            case 2:
                if (item.getKind() == 11) {
                    return CHANNEL_POSTER_VIEW_TYPE;
                } else {
                    return PROGRAM_GUIDE_VIEW_TYPE;
                }
            case 4:
            case 10:
                return PROGRAM_GUIDE_VIEW_TYPE;
            case 6:
                if (sectionId.toLowerCase().contains("playstore".toLowerCase())) {
                    return NEW_IN_STORE_VIEW_TYPE;
                } else {
                    return PROGRAM_GUIDE_VIEW_TYPE;
                }
            case 7:
                return PROMOTION_VIEW_TYPE;
            case 8:
                return TITLE_VIEW_TYPE;
            // Domain 100 uses the detail card only for kind 1, and any domain type not listed here
            // gives INVALID_VIEW_TYPE.
            case 100:
                if (item.getKind() == 1) {
                    return DETAIL_VIEW_TYPE;
                } else {
                    return PROGRAM_GUIDE_VIEW_TYPE;
                }
            case TYPE_PLACEHOLDER:
                return PLACEHOLDER_VIEW_TYPE;
            default:
                return INVALID_VIEW_TYPE;
        }
    }

    @Override
    public RecyclerView.x b(ViewGroup parent, int viewType) {
        // Each view type inflates its own layout. PROGRAM_GUIDE, PLACEHOLDER and INVALID all reach
        // the default branch and get a ProgramItemViewHolder, which the casts in the binding
        // switch rely on.
        switch (viewType) {
            case NEW_IN_STORE_VIEW_TYPE:
                return new ChannelPosterViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner_new_in_store, parent, false), slug);
            case PROMOTION_VIEW_TYPE:
                return new PosterViewHolder2(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner_promotion, parent, false));
            case DETAIL_VIEW_TYPE:
                return new DetailViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner_vod_program, parent, false), slug);
            case TITLE_VIEW_TYPE:
                return new TitleViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner_worlds, parent, false), sectionId);
            case CHANNEL_POSTER_VIEW_TYPE:
                return new PosterViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner_channel, parent, false));
            default:
                return new ProgramItemViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner_program, parent, false), slug);
        }
    }

    @Override
    public void b(RecyclerView.x holder, int position) {
        // The view type is recomputed from the item at this position, so each cast below matches
        // the holder built for that same type; items of INVALID_VIEW_TYPE are left unbound.
        switch (b(position)) {
            // Placeholders bind through the program card just like real program items, passing the
            // blank Broadcast created in showPlaceholders.
            case PLACEHOLDER_VIEW_TYPE:
            case PROGRAM_GUIDE_VIEW_TYPE: {
                ProgramItemViewHolder programHolder = (ProgramItemViewHolder) holder;
                programHolder.bind(items.get(position), clickListener);
                break;
            }
            case NEW_IN_STORE_VIEW_TYPE: {
                ChannelPosterViewHolder logoHolder = (ChannelPosterViewHolder) holder;
                logoHolder.bind(items.get(position), clickListener);
                break;
            }
            // Promotion and channel poster cards bind the item alone, with no click listener.
            case PROMOTION_VIEW_TYPE: {
                PosterViewHolder2 posterHolder = (PosterViewHolder2) holder;
                posterHolder.bindPoster(items.get(position));
                break;
            }
            case DETAIL_VIEW_TYPE: {
                DetailViewHolder detailHolder = (DetailViewHolder) holder;
                detailHolder.bind(items.get(position), clickListener);
                break;
            }
            case TITLE_VIEW_TYPE: {
                TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
                titleViewHolder.bind(items.get(position), clickListener);
                break;
            }
            case CHANNEL_POSTER_VIEW_TYPE: {
                PosterViewHolder posterHolder = (PosterViewHolder) holder;
                posterHolder.bindItem(items.get(position));
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void d(RecyclerView.x holder) {
        super.d(holder);
    }

    /**
     * Holders receive the listener only at bind time, so cards bound before this call keep
     * whatever listener they were given.
     */
    void setItemClickListener(ClickListenerFactory clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * The list must be non-null. A non-empty list is stored by reference, not copied, and replaces
     * all four fields; an empty one keeps the previous slug and sectionId and shows limit
     * placeholders instead.
     */
    void setItems(List<Broadcast> items, int limit, String listSlug, String id) {

        if (!items.isEmpty()) {
            itemLimit = limit;
            this.items = items;
            this.slug = listSlug;
            this.sectionId = id;
            c();
        } else {
            showPlaceholders(limit);
        }
    }

    /**
     * Builds count blank items of domain type TYPE_PLACEHOLDER; a zero or negative count leaves
     * the list empty, and a negative one also makes a() report 0.
     */
    void showPlaceholders(int count) {
        itemLimit = count;
        items = new ArrayList<>();
        for (int i = 0; i < itemLimit; i++) {
            Broadcast placeholder = new Broadcast();
            placeholder.setDomainType(TYPE_PLACEHOLDER);
            items.add(placeholder);
        }
        c();
    }
}
