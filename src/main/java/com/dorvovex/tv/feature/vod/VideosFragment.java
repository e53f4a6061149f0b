/*
 * Screen listing the user's rented and purchased videos under three tabs, acting as the VodView
 * that a VodListPresenter drives. The fragment builds its views and VideosAdapter once and lets
 * the presenter load data. It switches between list, empty and error containers as the presenter
 * calls showItems, showSeries, showIds, showEmpty and showError. Tab clicks, pull-to-refresh and
 * event-bus messages all reach the presenter through the current selectedTab mapped by tabIndexOf.
 */
package com.dorvovex.tv.feature.vod;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.dorvovex.tv.Application;
import com.dorvovex.tv.ConnectionAwareFragment;
import com.dorvovex.tv.tracking2.TrackedPage;
import com.dorvovex.tv.util.LanguageUtils;
import com.dorvovex.tv.reconnect.PlaybackChecker;
import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.widget.AutoHideScrollListener;
import com.dorvovex.tv.widget.card.ClickListenerFactory;
import com.dorvovex.tv.widget.customTab.TabItem;
import com.dorvovex.tv2.R;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

@TrackedPage("my-video")
public class VideosFragment extends ConnectionAwareFragment implements VodView {

    /**
     * Rebuilt from rootView on every view creation, while rootView, presenter and adapter survive
     * across calls.
     */
    VodViewHolder views;
    /**
     * Holds the event-bus subscription added in subscribeToEvents; Ba clears it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    private View rootView;
    private VideosSwipeToRefresh swipeRefresh;
    private VideosAdapter adapter;

    public static VideosFragment newInstance(){
        return new VideosFragment();
    }

    String selectedTab;
    VideosPresenter presenter;

    @Override
    public int getWarningLayoutState() {
        return 7;
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_videos, container, false);
        }

        if (presenter ==null) {
            presenter = new VodListPresenter(this);
        }
        swipeRefresh = (VideosSwipeToRefresh) rootView.findViewById(R.id.swipe_refresh_layout);
        swipeRefresh.setColorSchemeColors(ga().getColor(R.color.blue_17));

        views = new VodViewHolder(rootView);
        setupViews();

        // Videos load only while the tab layout has no items, so returning to an already populated
        // screen does not reload.
        if (views.tabLayout.getItemList()==null || views.tabLayout.getItemList().isEmpty()) {
            presenter.loadVideos();
        }
        return rootView;
    }

    @Override
    public void Ba() {
        super.Ba();
        // Clearing disposes the event-bus subscription but leaves the container usable, so a later
        // subscribeToEvents can add to it again.
        disposables.clear();
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        // The tracked flag is set by onTrackingStop. When it is set, the adapter and a new layout
        // manager are attached to the list again and the flag is reset.
        if (tracked) {
            tracked = false;
            views.recyclerView.setAdapter(adapter);
            views.recyclerView.setLayoutManager(new LinearLayoutManager(P()));
            adapter.c();
        }

    }

    @Override
    public boolean shouldTrackOnCreate() {
        return false;
    }

    @Override
    public String getTrackingSubsection() {
        return views.tabLayout.getSubtitleById(selectedTab);
    }

    @Override
    public void onTrackingStop() {
        super.onTrackingStop();
        tracked = true;
    }

    final void refreshDownloadedItems() {
        if (adapter == null) {
            return;
        }

        List<String> items = adapter.getAllItemIds();
        // The adapter is only touched when at least one displayed id passes PlaybackChecker's
        // history check. An empty adapter yields a null id list and nothing happens.
        if (items != null && !items.isEmpty() && PlaybackChecker.getInstance().matchesAnyWithHistory(items)) {
            adapter.c();
        }
    }

    private void setupViews() {
        swipeRefresh.setOnRefreshListener(new VodRefreshListener(this));
        // The first call creates and attaches the adapter and sets up the no-videos message, with
        // newlines stripped and links made clickable. Later calls keep the adapter and call onDone
        // instead.
        if (adapter == null) {
            adapter = new VideosAdapter(new ClickListenerFactory((MainActivity)P()));
            views.recyclerView.setLayoutManager(new LinearLayoutManager(P()));
            views.recyclerView.setAdapter(adapter);

            String noBillableText = getContext().getString(R.string.no_billable_message).replace("\n","");
            views.noVideosMessage.setText(Html.fromHtml(noBillableText));
            views.noVideosMessage.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            onDone();
            adapter.c();
        }
        views.tabLayout.setListener(new VodTabSelectListener(this));
    }

    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);
        subscribeToEvents();
    }

    private void subscribeToEvents() {
        // Bus events are given the io and main-thread schedulers before reaching VodEventConsumer,
        // and the resulting disposable is kept so Ba can clear it.
        disposables.add(((Application) P().getApplication()).getEventBus().getEvents()
                .b(Schedulers.io())
                .a(AndroidSchedulers.mainThread())
                .c(new VodEventConsumer(this)));
    }

    @Override
    public void showIds(List<String> ids) {
        adapter.removeItems(ids);
        // If removal leaves no items, the error container is shown instead of an empty list.
        if (adapter.a() == 0) {
            showError();
        }
    }

    @Override
    public void showItems(List<Broadcast> items) {
        views.noVideosContainer.setVisibility(View.GONE);
        views.emptyListContainer.setVisibility(View.GONE);
        views.recyclerView.setVisibility(View.VISIBLE);
        views.recyclerView.a(AutoHideScrollListener.getInstance());
        // The adapter keeps this list reference, so later sorts or removals on it change what is
        // displayed.
        adapter.setItems(items);
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void showSeries(List<Broadcast> items) {
        adapter.addItems(items);
    }

    @Override
    public void showContent() {
        List<TabItem> list = new ArrayList<>();
        TabItem tab1 = new TabItem("all", c(R.string.all), LanguageUtils.getStringForLocale(getContext(), R.string.all, ""));
        TabItem tab2 = new TabItem("rented", c(R.string.text_rented), LanguageUtils.getStringForLocale(getContext(), R.string.text_rented, ""));
        TabItem tab3 = new TabItem("purchased", c(R.string.text_purchased), LanguageUtils.getStringForLocale(getContext(), R.string.text_purchased, ""));
        list.add(tab1);
        list.add(tab2);
        list.add(tab3);

        views.tabLayout.setVisibility(View.VISIBLE);
        // Tabs are installed only once; on later calls the existing tabs and the previous
        // selectedTab are kept.
        if (views.tabLayout.getItemList()==null || views.tabLayout.getItemList().size()==0) {
            views.tabLayout.setItems(list);
            selectedTab = "all";
        }

        int index = views.tabLayout.indexOfId(selectedTab);
        TabLayout.Tab tab = views.tabLayout.b(index);
        if (tab != null) {
            tab.g();
        }
        // The selection is repeated after the next layout pass, because scrollToTab registers
        // TabSelectOnLayoutListener for the same index.
        scrollToTab(index);
    }

    private void scrollToTab(int tabIndex) {
        // Does nothing when oa() returns null or the observer is no longer alive. Otherwise it
        // dispatches a layout pass at once and then adds the one-shot listener.
        if (oa()!=null) {
            ViewTreeObserver vto = views.tabLayout.getViewTreeObserver();
            if (vto.isAlive()) {
                vto.dispatchOnGlobalLayout();
                vto.addOnGlobalLayoutListener(new TabSelectOnLayoutListener(this, vto, tabIndex));
            }
        }
    }

    @Override
    public void showEmpty() {
        views.noVideosContainer.setVisibility(View.VISIBLE);
        views.emptyListContainer.setVisibility(View.GONE);
        views.tabLayout.setVisibility(View.GONE);
        views.recyclerView.setVisibility(View.GONE);

    }

    int tabIndexOf(String id) {
        // Maps a tab id to the index given to the presenter: "all", null and unknown ids give 0,
        // "purchased" gives 1 and "rented" gives 2.
        if (id==null) {
            return 0;
        }
        switch (id) {
            case "all":
                return 0;
            case "purchased":
                return 1;
            case "rented":
                return 2;
            default:
                return 0;
        }
    }

    @Override
    public void showError() {
        views.noVideosContainer.setVisibility(View.GONE);
        views.emptyListContainer.setVisibility(View.VISIBLE);
        views.recyclerView.setVisibility(View.GONE);
        swipeRefresh.setRefreshing(false);
    }
}
