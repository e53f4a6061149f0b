/*
 * Feeds the series detail RecyclerView. items2 always starts with a header item (type 1) and a
 * season tab row (type 2), followed by the loader's items for one tab position, which may be
 * episode rows or empty-message items (type 3). setSeries builds the list at the first tab the
 * loader fills; selectSeason does the same for a new filter value and syncs the existing list in
 * place. The tab row rebuilds its tabs on every bind, asking the loader about each season. Episode
 * rows parse selectedTabId back to an int, so it must hold a number by then.
 */
package com.dorvovex.tv.guide;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dorvovex.tv.tracking2.TrackingCallback;
import com.dorvovex.tv.util.LanguageUtils;
import com.dorvovex.tv.feature.base.BearMessageViewHolder;
import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.widget.card.ClickListenerFactory;
import com.dorvovex.tv.widget.customTab.TabItem;
import com.dorvovex.tv2.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class SeriesDetailAdapter extends ListSyncAdapter<EpisodeItem> {

  private ClickListenerFactory clickHandler;
  private EpisodeLoader presenter;
  private TrackingCallback sessionTracker;

  Series series;
  /**
   * Tab position kept as a string so it can be compared with TabItem ids; it starts empty until
   * buildItems with data or selectSeason sets it.
   */
  String selectedTabId = "";
  Context context;
  private OnSeasonSelectedListener seasonSelectedListener;
  /**
   * Filter id passed as the loader's first argument; -1 until selectSeason changes it.
   */
  private int selectedSeason = -1;

  interface OnSeasonSelectedListener {
    void onSeasonSelected(int selectedSeason);
  }

  /**
   * The list the RecyclerView shows: replaced whole by setSeries, updated in place by
   * selectSeason.
   */
  List<EpisodeItem> items2;

  SeriesDetailAdapter(EpisodeLoader presenter, Context context, TrackingCallback sessionTracker) {
    this.context = context;
    this.presenter = presenter;
    items2 = new ArrayList<>();
    this.sessionTracker = sessionTracker;
    // Given to the header holder on each bind as its season listener.
    this.seasonSelectedListener = new FilterSelectionHandler(this);
  }

  /**
   * selectedSeason is stored first because findFirstNonEmptySeason queries the loader with it.
   * Example: if tab 0 yields nothing and tab 1 yields episodes, the tab id becomes "1" and items2
   * becomes header, tabs, then tab 1's items.
   */
  final void selectSeason(int selectedSeason) {
    this.selectedSeason = selectedSeason;
    selectedTabId = findFirstNonEmptySeason() + "";
    c(1);
    syncItems(buildItems(this.series, Integer.valueOf(selectedTabId)), items2);
    // When hosted in MainActivity, the navigation is made visible.
    if (this.context instanceof MainActivity) {
      ((MainActivity) this.context).getNavigation().setVisible(true);
    }
  }

  /**
   * One tab per season, with enabled set only when the loader returns items for that position, so
   * each call queries the loader once per season. Labels come from the episode count: -1, -2 and 0
   * have fixed texts, and any other value reads "Season" plus that number.
   */
  private List<TabItem> buildSeasonTabs(Context context) {
    List<TabItem> tabItems = new ArrayList<>();

    for (int i = 0; i < series.getSeasons().size(); i++) {
      // Equals the loop index, since exactly one tab is added per season.
      String tabId = String.valueOf(tabItems.size());
      // -1: coming soon, -2: replay, 0: no season information
      TabItem tabItem;
      switch (series.getSeasons().get(i).getEpisodeCount()) {
        case -1:
          tabItem = new TabItem(tabId, context.getString(R.string.coming_soon),
              LanguageUtils.getStringForLocale(context, R.string.coming_soon,
                  ""));
          break;
        case -2:
          tabItem = new TabItem(tabId, context.getString(R.string.replay_section_title),
              LanguageUtils.getStringForLocale(context, R.string.replay_section_title,
                  ""));
          break;
        case 0:
          tabItem = new TabItem(tabId, context.getString(R.string.no_season_info),
              LanguageUtils.getStringForLocale(context, R.string.no_season_info,
                  ""));
          break;
        default:
          tabItem = new TabItem(tabId,
              context.getString(R.string.season) + " " + series.getSeasons().get(i).getEpisodeCount(),
              LanguageUtils.getStringForLocale(context, R.string.season,
                  "") + " " + series.getSeasons().get(i).getEpisodeCount());
      }
      tabItem.setEnabled(!presenter.loadEpisodes(selectedSeason, i, series.getSeasons()).isEmpty());
      tabItems.add(tabItem);
    }
    return tabItems;
  }

  /**
   * The header and tab items always come first. Without data the result holds only these two, and
   * selectedTabId and the tracker are left untouched.
   */
  List<EpisodeItem> buildItems(Series series, int tabPosition) {
    List<EpisodeItem> items = new ArrayList<>();

    final List<Season> seasons = series.getSeasons();

    EpisodeItem header = new EpisodeItem();
    header.setListItemType(1);
    items.add(header);

    EpisodeItem tabs = new EpisodeItem();
    tabs.setListItemType(2);
    items.add(tabs);

    if (series.hasData()) {
      // coming soon and replay seasons without episodes get an empty message item
      for (Season se : seasons) {
          // The placeholder is added only to an empty episode list, so repeated builds add none
          // twice. A season given one still counts as empty in allSeasonsEmpty, because its first
          // item has type 3.
          if ((se.getEpisodeCount() == -1 || se.getEpisodeCount() == -2)
                  && allSeasonsEmpty(series)) {
              EpisodeItem emptyMsg = new EpisodeItem();
              emptyMsg.setSeasonNumber(se.getEpisodeCount());
              emptyMsg.setListItemType(3);
              if (se.getEpisodes() == null)
                  se.setEpisodes(new ArrayList<>());
              if (se.getEpisodes().size() == 0) {
                  se.getEpisodes().add(emptyMsg);
              }
          }
      }

      // Loaded after the placeholders are inserted into the Season models, so they can come back
      // as type-3 rows.
      items.addAll(presenter.loadEpisodes(selectedSeason, tabPosition, series.getSeasons()));
      selectedTabId = tabPosition + "";
      // Called on every build that has data.
      sessionTracker.onDone();
    }

    return items;
  }

  @Override public int getItemCount() {
    return items2.size();
  }

  public void setClickHandler(ClickListenerFactory clickHandler) {
    this.clickHandler = clickHandler;
  }

  /**
   * True when every season's episode list is null, empty or starts with a type-3 item; only the
   * first item is checked, and a series with no seasons returns true.
   */
  public boolean allSeasonsEmpty(Series series){
      for(Season season:series.getSeasons()){
          if(season.getEpisodes() == null){
              continue;
          }else if(season.getEpisodes().size()>0){
              if(season.getEpisodes().get(0).getListItemType() != 3){
                  return false;
              }
          }
      }
      return true;
  }

  @Override public int getItemViewType(int position) {
    return items2.get(position).getListItemType();
  }

  /**
   * View type 2 is the tab row, 1 the header, 3 the empty message; any other type gets an episode
   * row.
   */
  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    switch (viewType) {
      case 2:
        TabViewHolder holder = new TabViewHolder(LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_series_season_tab, parent, false));
        holder.setListener(new TabChangeHandler(this));
        return holder;

      case 1:
        ProgramDetailViewHolder viewHolder = new ProgramDetailViewHolder(
            LayoutInflater.from(parent.getContext()).inflate(R.layout.item_series_detail_info, parent, false),
            parent.getContext());
        return viewHolder;
      case 3:
          BearMessageViewHolder emptyView =  new BearMessageViewHolder(LayoutInflater.from(parent.getContext())
                  .inflate(R.layout.no_episode_view,parent,false));

          return emptyView;
      default:
        return new EpisodeViewHolder(LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_episode_list, parent, false));
    }
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    switch (getItemViewType(position)) {
      case 2:
        ((TabViewHolder) holder).bind(series, selectedTabId, buildSeasonTabs(holder.itemView.getContext()));
        break;
      case 1:
        ((ProgramDetailViewHolder) holder).bind(series, selectedSeason, seasonSelectedListener);
        break;
      case 3:
          String title = "";
          String description = "";
          // Season number -1 takes the coming-soon texts and -2 the replay texts; any other value
          // leaves both empty.
          if(items2.get(position).getSeasonNumber()== -1) {
              title = holder.itemView.getContext().getString(R.string.series_no_coming_soon_episodes_title);
              description = holder.itemView.getContext().getString(R.string.series_no_coming_soon_episodes_message);
          }
          if(items2.get(position).getSeasonNumber() == -2) {
              title = holder.itemView.getContext().getString(R.string.series_no_replay_episode_title);
              description = holder.itemView.getContext().getString(R.string.series_no_replay_episode_message);
          }
            ((BearMessageViewHolder) holder).bind(holder.itemView.getContext().getDrawable(R.drawable.bear_lost),
                title,
                description);

        break;
      default:
        ((EpisodeViewHolder) holder).bind(series, items2.get(position),
            findItem(items2.get(position)), clickHandler, selectedSeason,
            Integer.parseInt(selectedTabId));
        break;
    }
  }

  /**
   * Must run before anything that reads series; the list starts at the first tab the loader fills.
   */
  void setSeries(Series series) {
    this.series = series;
    items2 = buildItems(series, findFirstNonEmptySeason());
    c();
  }

  /**
   * Falls back to 0 when no tab has items or the series has no seasons.
   */
  private int findFirstNonEmptySeason() {
    for (int i = 0; i < series.getSeasons().size(); i++) {
      List<EpisodeItem> episodeItems = presenter.loadEpisodes(selectedSeason, i, series.getSeasons());
      if (!episodeItems.isEmpty()) {
        return i;
      }
    }
    return 0;
  }

  /**
   * Returns null when items2 is null or empty; otherwise items with a null id are skipped.
   */
  List<String> getEpisodeIds() {
    List<String> ret = null;
    if (items2 != null && !items2.isEmpty()) {
      ret = new ArrayList<>();
      for (EpisodeItem video : items2) {
        if (video.getId() != null) {
          ret.add(video.getId());
        }
      }
    }
    return ret;
  }

  /**
   * Two analytics keys, filled from the series title and genres.
   */
  HashMap<String, Object> getAnalyticsParams() {
    HashMap<String, Object> params = new HashMap<>();
    params.put("tvapp.asset_title", series.getTitle());
    params.put("tvapp.asset_genre", series.getGenres());
    return params;
  }

  /**
   * Rebuilds every tab, querying the loader again, just to find the subtitle; returns null when no
   * tab id matches, for example while selectedTabId is still empty.
   */
  String getSelectedSeasonTitle() {
    List<TabItem> tabItems = buildSeasonTabs(context);
    for (TabItem tabItem : tabItems) {
      if (tabItem.getId().equals(selectedTabId)) {
        return tabItem.getSubtitle();
      }
    }
    return null;
  }
}
