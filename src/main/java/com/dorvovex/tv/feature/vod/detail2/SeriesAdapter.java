/*
 * Feeds the series detail list from a flat list of Episode objects whose list item type picks the
 * row: either a single placeholder row built from the Broadcast input or, once a Show arrives, a
 * details row, a season tab row and the episodes of the selected season. setSeriesInput and
 * setSeriesData replace the list wholesale; tab taps go through SeasonTabSelectListener back into
 * reloadSelectedSeason. selectedSeason is a position in the seasons list, not a season number.
 */
package com.dorvovex.tv.feature.vod.detail2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dorvovex.tv.tracking2.TrackingCallback;
import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.content.model.ContentItem;
import com.dorvovex.tv.api.model.detail.Episode;
import com.dorvovex.tv.api.model.detail.Season;
import com.dorvovex.tv.api.model.detail.Show;
import com.dorvovex.tv.util.LanguageUtils;
import com.dorvovex.tv.widget.card.ClickListenerFactory;
import com.dorvovex.tv.widget.customTab.TabItem;
import com.dorvovex.tv2.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SeriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing rows; the header rows are Episode objects created just to carry a list item type.
     */
    private List<Episode> items;

    private int storeType;

    private Context context;

    private ClickListenerFactory viewFactory;

    private EpisodePlayListener playListener;

    private TrackingCallback host;

    Show seriesDetail;

    private Broadcast seriesInput;

    /**
     * Index into seriesDetail's seasons; setSeriesData converts the requested season number into
     * this index.
     */
    int selectedSeason = 0;

    EpisodeSelectListener episodeSelectListener;

    public interface EpisodePlayListener {
        void onEpisodePlay(Episode episode, int index);
    }

    interface EpisodeSelectListener {
        void onEpisodeSelected(Season season);
    }

    SeriesAdapter(Context context,
                  int storeType,
                  TrackingCallback host,
                  ClickListenerFactory viewFactory,
                  EpisodePlayListener playListener,
                  EpisodeSelectListener episodeSelectListener) {
        this.viewFactory = viewFactory;
        this.host = host;
        this.storeType = storeType;
        this.playListener = playListener;
        this.context = context;
        items = new ArrayList<>();
        this.episodeSelectListener = episodeSelectListener;
    }

    private List<TabItem> buildSeasonTabs(Context context) {
        List<TabItem> tabs = new ArrayList<>();

        for (int i = 0; i < seriesDetail.getSeasons().size(); i++) {
            Season season = seriesDetail.getSeasons().get(i);

            // The tab id is the season's index as text, which getSeasonTabTitle matches against
            // selectedSeason.
            String tabId = String.valueOf(i);

            TabItem tabItem = new TabItem(
                    tabId,
                    context.getString(R.string.season) + " " + season.getSeasonNumber(),
                    LanguageUtils.getStringForLocale(context, R.string.season, "") + " " + season.getSeasonNumber());
            // Seasons with no episodes get a disabled tab.
            tabItem.setEnabled(!season.getEpisodes().isEmpty());
            tabs.add(tabItem);
        }

        return tabs;
    }

    // Item types: 1 = series details, 2 = season tabs, 3 = placeholder info, others = episodes
    private List<Episode> buildItems(List<Season> seasons, int selectedSeason) {
        List<Episode> episodes = new ArrayList<>();
        Episode contentDetails = new Episode();
        contentDetails.setListItemType(1);
        episodes.add(contentDetails);

        Episode tabs = new Episode();
        tabs.setListItemType(2);
        episodes.add(tabs);

        // An out-of-range index leaves just the two header rows; index 1 of three seasons, where
        // season 1 has five episodes, gives seven rows.
        if (selectedSeason < seasons.size()) {
            episodes.addAll(seasons.get(selectedSeason).getEpisodes());
        }

        return episodes;
    }

    /**
     * Called after selectedSeason changes; rebuilds the rows and reports done to the tracking host
     * before refreshing the list.
     */
    final void reloadSelectedSeason() {
        items = buildItems(seriesDetail.getSeasons(), selectedSeason);
        host.onDone();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Shows a single placeholder row of type 3 from the input while details load; seriesDetail is
     * left as it was.
     */
    void setSeriesInput(Broadcast data) {
        this.seriesInput = data;
        items = new ArrayList<>();
        Episode episode = new Episode();
        episode.setListItemType(3);
        items.add(episode);
        notifyDataSetChanged();
    }

    void setSeriesData(Show details, int selectedSeason) {
        // The argument is a season number, mapped to the first season whose number matches, e.g.
        // numbers 2, 3, 5 with 5 give index 2. With 0 or no match the previous index stays.
        if (selectedSeason != 0 && details.getSeasons() != null) {
            for (int i = 0; i < details.getSeasons().size(); i++) {
                if (details.getSeasons().get(i).getSeasonNumber() == selectedSeason) {
                    this.selectedSeason = i;
                    break;
                }
            }
        }
        seriesDetail = details;

        items = buildItems(seriesDetail.getSeasons(), this.selectedSeason);

        host.onDone();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getListItemType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            // Placeholder and details rows share the info layout and holder type.
            case 3:
            case 1:
                return new VodItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vod_series_detail_info, parent, false), parent.getContext(), storeType);

            case 2:
                SeasonTabHolder tabHolder = new SeasonTabHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_series_season_tab, parent, false));
                // The tab listener is attached once at creation, not on each bind.
                tabHolder.setListener(new SeasonTabSelectListener(this));
                return tabHolder;

            default:
                return new VodItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_episode_list, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        switch (type) {
            case 3:
                ((VodItemViewHolder) holder).bindPlaceholder(seriesInput);
                break;
            case 1:
                // Falls back to a null season when the index is past the end of the seasons list.
                Season season = selectedSeason < seriesDetail.getSeasons().size() ? seriesDetail.getSeasons().get(selectedSeason) : null;
                ContentItem contentDetail = seriesDetail;
                String seriesTitle = contentDetail != null ? contentDetail.getTitle() : null;
                ((VodItemViewHolder) holder).bind(season, seriesTitle);
                break;
            case 2:
                ((SeasonTabHolder) holder).bindTabs(selectedSeason, buildSeasonTabs(holder.itemView.getContext()));
                break;
            default:
                ((VodItemHolder) holder).bind(items.get(position), storeType, playListener, viewFactory);
                break;
        }
    }

    /**
     * Collects the ids of the current rows, skipping rows whose id is null; returns null rather
     * than an empty list when there are no rows.
     */
    List<String> getSelectedEpisodeIds() {
        if (items == null || items.isEmpty()) {
            return null;
        }

        List<String> ids = new ArrayList<>();
        for (Episode season : items) {
            if (season.getId() != null) {
                ids.add(season.getId());
            }
        }

        return ids;
    }

    /**
     * Tracking fields come from the loaded show; keys are omitted for missing values and the map
     * is empty before setSeriesData.
     */
    HashMap<String, Object> getTrackingMap() {
        HashMap<String, Object> content = new HashMap<>();

        ContentItem contentDetail = seriesDetail;
        if (contentDetail != null) {
            if (contentDetail.getTitle() != null) {
                content.put("tvapp.asset_title", seriesDetail.getTitle());
            }
            if (seriesDetail.getGenres() != null) {
                content.put("tvapp.asset_genre", seriesDetail.getGenres());
            }
        }

        return content;
    }

    /**
     * Finds the tab whose id matches the selected index and returns its subtitle, the text built
     * through LanguageUtils; null when no tab matches.
     */
    String getSeasonTabTitle() {
        List<TabItem> tabs = buildSeasonTabs(context);
        for (TabItem tabItem : tabs) {
            if (tabItem.getId().equals(String.valueOf(selectedSeason))) {
                return tabItem.getSubtitle();
            }
        }
        return null;
    }
}
