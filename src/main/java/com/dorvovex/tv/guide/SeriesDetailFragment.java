/*
 * Shows one series with its episode list. newInstance stores the Series in the arguments; the
 * three-argument a(...) builds or reuses the root view, presenter, adapter and RecyclerView, and
 * the two-argument a(...) reads the Series back, binds it and calls the presenter's logEvent.
 * showItems, showSeries and showProgress take results into the adapter and views. onTrackingStop
 * sets tracked so the next pass re-inflates and reloads, and Banner events lead to reloadIfNeeded,
 * which redraws only when a listed episode is in watch history.
 */
package com.dorvovex.tv.guide;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvovex.tv.Application;
import com.dorvovex.tv.ConnectionAwareFragment;
import com.dorvovex.tv.app.DeviceInfo;
import com.dorvovex.tv.image.ImageLoader;
import com.dorvovex.tv.tracking2.TrackedPage;
import com.dorvovex.tv.util.NetworkUtils;
import com.dorvovex.tv.reconnect.PlaybackChecker;
import com.dorvovex.tv.detail.ProgramInfo;
import com.dorvovex.tv.widget.AutoHideScrollListener;
import com.dorvovex.tv.widget.card.ClickListenerFactory;
import com.dorvovex.tv2.R;

import java.util.HashMap;
import java.util.List;

/**
 * A fragment representing a list of Episodes.
 */
@TrackedPage("series")
public class SeriesDetailFragment extends ConnectionAwareFragment implements SeriesDetailView {

    /**
     * Created once as a GuideRepository, before the adapter that receives it, and reused while
     * this fragment object lives.
     */
    private EpisodeLoader presenter;
    private RecyclerView recyclerView;
    private SeriesDetailAdapter adapter;
    private Series series;
    private TextView titleView;
    private ToolbarScrollListener scrollListener;
    /**
     * Recomputed on each view creation; titleView and scrollListener are only assigned when it is
     * true, so on phones they may be null.
     */
    private boolean isWideLayout;
    private ImageView backButton;
    private ImageView coverImage;
    private View rootView;

    /**
     * Collector of disposables.
     */
    private final c.a.b.a_2 disposables = new c.a.b.a_2();

    /**
     * Containing bundle is used to initialise a {@code SeriesDetailFragment} instance
     * with arguments present in the bundle.
     *
     * @param series series object to be observed.
     * @return a {@code SeriesDetailFragment} object instance.
     */
    public static SeriesDetailFragment newInstance(Series series) {
        Bundle args = new Bundle();
        args.putSerializable("key_ui_series", series);
        SeriesDetailFragment fragment = new SeriesDetailFragment();
        fragment.m(args);
        return fragment;
    }

    @Override
    public boolean shouldTrackOnCreate() {
        // Do not automatically track this fragment on creation:
        return false;
    }

    @Override
    public String getTrackingSubsection() {
        return adapter.getSelectedSeasonTitle();
    }

    @Override
    public void onTrackingStop() {
        super.onTrackingStop();
        // Setting tracked makes the next onCreateView inflate a new layout and rebuild the list, and
        // makes onViewCreated reload the series.
        tracked = true;
        // Removal happens while scrollListener still points at the tablet listener, so the one
        // attached in onResumeTracking is the one removed before the reference is dropped.
        detachScrollListener();
        scrollListener = null;
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Refresh list when the existing view is reused:
        if (!tracked && null != rootView && null != presenter && null != adapter && null != recyclerView) {
            // Only taken on a later pass: all four references exist and tracked is false, so the
            // kept view is refreshed instead of rebuilt.
            adapter.c();
        }

        // A new layout is inflated only on the first pass or after onTrackingStop; otherwise the
        // same rootView comes back and the lookups below find the same views.
        if (null == rootView || tracked) {
            rootView = inflater.inflate(R.layout.fragment_series_detail, container, false);
        }
        if (null == presenter) {
            presenter = new GuideRepository(this);
        }
        backButton = (ImageView) rootView.findViewById(R.id.button_toolbar_back);
        backButton.setContentDescription(ga().getString(R.string.back));
        coverImage = (ImageView) rootView.findViewById(R.id.image_cover);

        //If device is mobile - view's width and height must be the same.
        if (!DeviceInfo.isTablet()) {
            coverImage.getLayoutParams().height = DeviceInfo.getScaledScreenWidth(P());
        }

        if (null == adapter) {
            // The adapter takes the presenter, so the presenter must be created first, as the
            // lines above do.
            adapter = new SeriesDetailAdapter(presenter, getContext(), this);
            // Bind adapter click-listener to click-handler:
            ClickListenerFactory clickListenerFactory = new ClickListenerFactory(mainActivity);
            adapter.setClickHandler(clickListenerFactory);
        }

        // After a new inflate the RecyclerView must be looked up again and given the kept adapter,
        // or the list would stay on the discarded view.
        if (null == recyclerView || tracked) {
            recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view_content);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        }

        // If device is a tablet/wide screen - create scroll listener:
        isWideLayout = DeviceInfo.isTablet();
        if (isWideLayout) {
            View toolbarView = rootView.findViewById(R.id.toolbar);
            titleView = (TextView) rootView.findViewById(R.id.text_title);
            scrollListener = new ToolbarScrollListener(getContext(),
                    backButton,
                    coverImage,
                    toolbarView,
                    titleView,
                    null /* body */);
        }

        // Subscribe to essential events:
        subscribeToEvents();
        return rootView;
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);

        // Clearing tracked here is what stops the three-argument a(...) from re-inflating on later
        // passes until tracking stops again.
        if (null == series || tracked) {
            tracked = false;
            series = (Series) U().getSerializable("key_ui_series");
            series.setHasData(false);
            // Attached here rather than in the view-building pass, so a reused view keeps its
            // existing listener.
            backButton.setOnClickListener(new BackClickListener(this, "back", "back"));
            if (isWideLayout) {
                titleView.setText(series.getTitle());
            }

            adapter.setSeries(series);
            presenter.logEvent(series.getId(), series.getChannelLanguage());
        }
    }

    /**
     * Subscribe to essential events.
     */
    private void subscribeToEvents() {
        // Each call adds one RefreshConsumer subscription to disposables, and a(...) calls it on
        // every pass; all of them are held there until Fa() calls disposables.a().
        disposables.b(((Application)P().getApplication())
                .getEventBus()
                .getEvents()
                .b(c.a.i.a_2.b())
                .a(c.a.a.b.b_2.a())
                .c(new RefreshConsumer(this)));
    }

    @Override
    public void Fa() {
        super.Fa();
        disposables.a();
    }

    @Override
    public void Da() {
        super.Da();
        presenter.dispose();
        detachScrollListener();
    }

    @Override
    public void showItems(List<ProgramInfo> items) {
        // An empty list changes nothing: neither addItems nor c() runs.
        if (items.size() > 0) {
            adapter.addItems(items);
            adapter.c();
        }
    }

    @Override
    public void showProgress() {
        if (NetworkUtils.isConnected(getContext())) {
            Toast.makeText(getContext(), "Error", Toast.LENGTH_SHORT).show();
            if (series != null) {
                series.setHasData(true);
                adapter.setSeries(series);
            }
        }
    }

    @Override
    public void showSeries(Series series) {
        // titleView is only set on tablets, where a(...) assigned it; the cover image loads on
        // both layouts.
        adapter.setSeries(series);
        if (DeviceInfo.isTablet()) {
            titleView.setText(series.getTitle());
        }
        // Update series in detail section:
        ImageLoader.loadDetailCoverTile(coverImage, series.getImageContentPath());
    }

    @Override
    public void onResumeTracking() {
        super.onResumeTracking();
        // Uses the same choice as detachScrollListener, the tablet listener if present, else the
        // shared AutoHideScrollListener instance, so the attached one is the one later removed.
        if (null != scrollListener) {
            recyclerView.a(scrollListener);
        } else {
            recyclerView.a(AutoHideScrollListener.getInstance());
        }
    }

    @Override
    public HashMap<String, Object> createTrackingParams(String screenPath) {
        HashMap<String, Object> params = super.createTrackingParams(screenPath);
        // Put after the parent's entries, so on a key clash the adapter's value wins.
        params.putAll(adapter.getAnalyticsParams());
        return params;
    }

    /**
     * Detach recycler listener to disable scrolling animation callback.
     */
    private void detachScrollListener() {
        // recyclerView is null if no view was ever built; any exception from removal is printed
        // and swallowed so teardown continues.
        if (null != recyclerView) {
            try {
                recyclerView.b(scrollListener != null
                        ? scrollListener
                        : AutoHideScrollListener.getInstance());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Called from RefreshConsumer for each Banner event; c() runs only when the adapter exists, it
     * lists episode ids and PlaybackChecker matches one of them against watch history.
     */
    final void reloadIfNeeded() {

        // Make sure series detail UI is shown:
        if (null == adapter) {
            return; // Not shown;
        }

        // Make sure any episodes are shown:
        List<String> episodeIds = adapter.getEpisodeIds();
        if (null == episodeIds || episodeIds.isEmpty()) {
            return;
        }

        // Check if any episode that is in the list occurred in the watch-history:
        if (PlaybackChecker.getInstance().matchesAnyWithHistory(episodeIds)) {
            adapter.c();
        }
    }
}
