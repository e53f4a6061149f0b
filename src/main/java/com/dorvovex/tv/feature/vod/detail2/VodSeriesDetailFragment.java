/*
 * Screen for a VOD series: it inflates the layout once, wires the back button, episode list,
 * adapter and scroll listeners, and has a presenter load the series named by its input Broadcast,
 * getting results back through showSeries or refresh. Listeners on the list are attached in Ga and
 * detached in Fa and onTrackingStop; event-bus subscriptions collect in disposables and are
 * released in Da. Setting tracked in onTrackingStop forces the next view creation to inflate
 * afresh and reload the series.
 */
package com.dorvovex.tv.feature.vod.detail2;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.dorvovex.tv.Application;
import com.dorvovex.tv.ConnectionAwareFragment;
import com.dorvovex.tv.app.DeviceInfo;
import com.dorvovex.tv.image.ImageLoader;
import com.dorvovex.tv.tracking2.TrackedPage;
import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.api.model.detail.Season;
import com.dorvovex.tv.api.model.detail.Show;
import com.dorvovex.tv.reconnect.PlaybackChecker;
import com.dorvovex.tv.widget.card.ClickListenerFactory;
import com.dorvovex.tv2.R;

import java.util.HashMap;
import java.util.List;

@TrackedPage("vod-series")
public class VodSeriesDetailFragment extends ConnectionAwareFragment implements SeriesDetailView {

    private SeriesAdapter adapter;

    private View rootView;

    private Broadcast series;

    ToolbarHolder detailViews;

    private SeriesPresenter presenter;

    /**
     * Written by ScrollTrackListener on every scroll and read by TitleFadeListener to set the
     * title alpha.
     */
    int scrollOffset = 0;

    private final c.a.b.a_2 disposables = new c.a.b.a_2();

    /**
     * Kept in a field so detachListeners removes the same instance that Ga added.
     */
    private ViewTreeObserver.OnScrollChangedListener scrollListener = new TitleFadeListener(this);

    public static VodSeriesDetailFragment newInstance(Broadcast input, int storeType) {
        Bundle bundle = new Bundle();
        // The same keys are read back through U() when the view is created.
        bundle.putSerializable("input", input);
        bundle.putInt("store_type", storeType);

        VodSeriesDetailFragment fragment = new VodSeriesDetailFragment();
        fragment.m(bundle);
        return fragment;
    }

    /**
     * Rebinds rows only when PlaybackChecker matches one of the shown ids, so unrelated Banner
     * events cost nothing; before the view exists there is no adapter.
     */
    final void reloadOnEvent() {
        if (adapter == null) {
            return;
        }
        List<String> episodeIds = adapter.getSelectedEpisodeIds();
        if (episodeIds != null && !episodeIds.isEmpty() && PlaybackChecker.getInstance().matchesAnyWithHistory(episodeIds)) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Called from both Fa and onTrackingStop; each step checks for missing views first.
     */
    private void detachListeners() {
        if (detailViews != null && detailViews.getToolbarHelper() != null && detailViews.getRecyclerView() != null) {
            detailViews.getRecyclerView().b(detailViews.getToolbarHelper());
        }
        if (detailViews != null && detailViews.getRecyclerView() != null) {
            detailViews.getRecyclerView().getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        }
    }

    private void subscribeEvents() {
        // Runs on each view creation, adding a subscription each time; all are released together
        // in Da.
        disposables.b(((Application) P().getApplication()).getEventBus().getEvents()
                .b(c.a.i.a_2.b())
                .a(c.a.a.b.b_2.a())
                .c(new RefreshEventConsumer(this)));
    }

    @Override
    public void Ba() {
        super.Ba();
        if (presenter != null) {
            presenter.dispose();
        }
    }

    @Override
    public void Da() {
        super.Da();
        disposables.a();
    }

    @Override
    public void Fa() {
        super.Fa();
        detachListeners();
    }

    @Override
    public void Ga() {
        super.Ga();

        if (detailViews != null && detailViews.getToolbarHelper() != null && detailViews.getRecyclerView() != null) {
            detailViews.getRecyclerView().a(detailViews.getToolbarHelper());
        }

        // The title fade is phone-only, matching showEpisode loading the title image only off
        // tablets.
        if (!DeviceInfo.isTablet()) {
            if (detailViews != null && detailViews.getRecyclerView() != null) {
                detailViews.getRecyclerView().getViewTreeObserver().addOnScrollChangedListener(scrollListener);
            }
        }
    }

    @Override
    public boolean shouldTrackOnCreate() {
        return false;
    }

    @Override
    public String getTrackingSubsection() {
        return adapter.getSeasonTabTitle();
    }

    @Override
    public void onTrackingStop() {
        super.onTrackingStop();
        // Marks the page so the next view creation inflates a fresh layout and reloads the series.
        tracked = true;
        detachListeners();
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A cached root view is reused unless tracking stopped; reuse only rebinds the adapter.
        if (rootView == null || tracked) {
            rootView = inflater.inflate(R.layout.fragment_vod_series_detail, container, false);

            detailViews = new ToolbarHolder(rootView, P());

            if (!DeviceInfo.isTablet()) {
                // On phones the cover is as tall as the scaled screen width.
                detailViews.getCoverImage().getLayoutParams().height = DeviceInfo.getScaledScreenWidth(P());
            }

            detailViews.getBackButton().setOnClickListener(new BackClickListener(this, "back", "back"));

            int storeType = U() != null ? U().getInt("store_type", 0) : 0;
            adapter = new SeriesAdapter(getContext(), storeType, this, new ClickListenerFactory(mainActivity), new PlayEpisodeListener(this), new EpisodeSelectedListener(this));
            detailViews.getRecyclerView().setAdapter(adapter);
            detailViews.getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            detailViews.getRecyclerView().addOnScrollListener(new ScrollTrackListener(this));
        } else {
            adapter.notifyDataSetChanged();
        }

        // The presenter survives view recreation and is created only once.
        if (presenter == null) {
            presenter = new SeriesPresenter2(this);
        }

        subscribeEvents();
        return rootView;
    }

    @Override
    public void a(View view, final Bundle savedInstanceState) {
        super.a(view, savedInstanceState);

        // Loads on the first view or after tracking stopped; resetting tracked here lets a later
        // recreation reuse the loaded state.
        if (series == null || tracked) {
            tracked = false;

            series = (Broadcast) U().getSerializable("input");

            presenter.loadSeries(series.getId());
        }
    }

    /**
     * The landscape path goes to the cover and the other image path to the title image, the latter
     * on phones only.
     */
    public void showEpisode(Season season) {
        String mainImagePath = season.getLandscapeImageContentPath();
        String titleImagePath = season.getImageContentPath();
        ImageLoader.loadCover(detailViews.getCoverImage(), mainImagePath);
        if (!DeviceInfo.isTablet()) {
            ImageLoader.loadCover(detailViews.getTitleImage(), titleImagePath);
        }
    }

    @Override
    public void showSeries(Show details) {
        // A season number of 0 in the input means no preselection.
        int selectedSeason = series != null && series.getSeasonNumber() != 0 ? series.getSeasonNumber() : 0;

        adapter.setSeriesData(details, selectedSeason);
        if (DeviceInfo.isTablet()) {
            detailViews.getTitleView().setText(details.getTitle());
        }
        if (details.getSeasons().size() > 0) {
            // With a requested number, the first matching season supplies the images and none are
            // loaded if nothing matches; otherwise the first season is used.
            if (selectedSeason != 0) {
                for (Season season : details.getSeasons()) {
                    if (season.getSeasonNumber() == selectedSeason) {
                        showEpisode(season);
                        break;
                    }
                }
            } else {
                showEpisode(details.getSeasons().get(0));
            }
        }
    }

    @Override
    public void refresh() {
        // Shows the input as a placeholder row; tablets also take the title from the input.
        if (series != null) {
            adapter.setSeriesInput(series);
            if (DeviceInfo.isTablet() && series.getTitle() != null) {
                detailViews.getTitleView().setText(series.getTitle());
            }
        }
    }

    @Override
    public HashMap<String, Object> createTrackingParams(String path) {
        // Adds the adapter's title and genre entries to the base parameters.
        HashMap<String, Object> params = super.createTrackingParams(path);
        params.putAll(adapter.getTrackingMap());
        return params;
    }
}
