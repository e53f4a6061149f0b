/*
 * Hosts the TV guide screen: a header showing the date or a search field, a timeline for picking
 * the day, and a list of channel rows filled through a GuidePresenter. Date changes, scroll stops
 * and search text all end in loadData, which asks the loader for a range of rows for the day,
 * filtered when a query is given. Results come back through showChannels, and an empty result or a
 * refresh puts ten placeholder rows back. This package's listener and runnable classes hold the
 * fragment and use its package-private views and fields directly, so those must be looked up
 * before any of them runs. Cookie and Epg events from the app event bus trigger a full refresh.
 */
package com.dorvovex.tv.guide2;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvovex.tv.Application;
import com.dorvovex.tv.ConnectionAwareFragment;
import com.dorvovex.tv.util.Logger;
import com.dorvovex.tv.feature.tv.widget.timeline.TimelineView;
import com.dorvovex.tv.session.ChannelEntry;
import com.dorvovex.tv.session.ItemKey;
import com.dorvovex.tv.session.SessionState;
import com.dorvovex.tv.app.DateUtils;
import com.dorvovex.tv.app.DeviceInfo;
import com.dorvovex.tv.app.ItemMapper;
import com.dorvovex.tv.playback.drm.RecordingPlaybackHandler;
import com.dorvovex.tv.tracking2.TrackedPage;
import com.dorvovex.tv.widget.CustomEditText;
import com.dorvovex.tv2.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@TrackedPage("tv-guide")
public class TvGuideFragment extends ConnectionAwareFragment implements GuideView, TvGuideAdapter.ProgramActionListener {
    static final String TAG = "com.dorvovex.tv.c.n.c.q";
    TextView dateText;
    CustomEditText searchField;
    TimelineView timeline;
    ImageButton closeSearchButton;
    ImageView filterButton;
    /**
     * Collects the event bus subscription made in onActivityCreated.
     */
    private final c.a.b.a_2 disposables = new c.a.b.a_2();
    /**
     * A single instance, attached to the list in a(View, Bundle).
     */
    private RecyclerView.OnScrollListener scrollListener = new GuideScrollListener(this);
    private RecyclerView recyclerView;
    private TvGuideAdapter adapter;
    private GuideLoader guideLoader;
    private View rootView;
    /**
     * The last vertical scroll step that GuideScrollListener accepted. Only that listener reads
     * and writes it, and it resets it to 0 when the list goes idle.
     */
    int lastScrollDelta;
    /**
     * Bound to the looper of the thread that constructs the fragment; it is used only for
     * resetTimelineTask.
     */
    final Handler handler = new Handler();
    /**
     * Kept as one instance, so Fa can remove the delayed post that onResumeTracking made.
     */
    Runnable resetTimelineTask = new ResetTimelineRunnable(this);

    /**
     * Requests rows for a day. The offset is H() and the count is J() when each is positive,
     * otherwise 0 and 5. A non-null search, even an empty one, goes to searchRange, and null goes
     * to loadRange. Example: with H() at 0, J() at 8 and no search, this calls loadRange(day, 0,
     * 8).
     */
    void loadData(long day, String search) {
        Logger.log(TAG, "request data for: " + new Date(day));
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) this.recyclerView.getLayoutManager();

        // Before a layout manager is set, nothing is requested.
        if (linearLayoutManager == null) {
            return;
        }

        int offset = 0;
        if (linearLayoutManager.H() > 0) {
            offset = linearLayoutManager.H();
        }

        int itemToFetch = 5;
        if (linearLayoutManager.J() > 0) {
            itemToFetch = linearLayoutManager.J();
        }

        // Without a loader, the request is dropped.
        if (guideLoader != null) {
            if (search != null) {
                guideLoader.searchRange(search, day, offset, itemToFetch);
            } else {
                guideLoader.loadRange(day, offset, itemToFetch);
            }
        }
    }

    void search(String search, boolean clear) {
        if (this.searchField == null) {
            return;
        }
        // Clearing focus first stops later text changes in the field from triggering loads through
        // SearchTextWatcher.
        this.searchField.clearFocus();
        if (clear) {
            showDateHeader();
        }

        if (mainActivity != null) {
           hideKeyboard(mainActivity);
        }
        // Closing search passes "", so the day is reloaded through searchRange with an empty query
        // rather than through loadRange.
        this.loadData(timeline.getSelectedDate(), search);
    }

    /**
     * The null query selects loadRange, the unfiltered path used by date changes, scroll stops and
     * refreshes.
     */
    void loadDate(long day) {
        loadData(day, null);
    }

    public static TvGuideFragment newInstance() {
        return new TvGuideFragment();
    }

    /**
     * Ten new ItemKey rows fill the list while real channels load or when a load returns nothing.
     */
    private List<ItemKey> createPlaceholderItems() {
        List<ItemKey> items = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            items.add(new ItemKey());
        }
        return items;
    }

    /**
     * Puts the header back in date mode, the reverse of SearchButtonClickListener; views not
     * looked up yet are skipped.
     */
    private void showDateHeader() {
        if (this.dateText != null) {
            this.dateText.setVisibility(View.VISIBLE);
        }
        if (this.searchField != null) {
            this.searchField.setVisibility(View.GONE);
        }
        if (this.filterButton != null) {
            this.filterButton.setVisibility(View.VISIBLE);
        }
        if (this.closeSearchButton != null) {
            this.closeSearchButton.setVisibility(View.GONE);
        }
    }

    /**
     * Resets the guide. Placeholder rows appear at once, the loader is refreshed, search mode is
     * left and its text cleared, and the selected day is loaded again without a query. Nothing
     * happens until the adapter, loader and timeline all exist.
     */
    final void refreshGuide() {
        if (this.adapter != null && this.guideLoader != null && this.timeline != null) {
            this.adapter.setChannels(createPlaceholderItems());
            this.adapter.notifyDataSetChanged();
            this.guideLoader.refresh();
            showDateHeader();
            clearSearchText();
            this.loadDate(this.timeline.getSelectedDate());
        }
    }

    /**
     * The text is cleared through a post, so it runs on the field's UI thread after the current
     * work.
     */
    private void clearSearchText() {
        if (this.searchField != null) {
            this.searchField.post(new ClearSearchRunnable(this));
        }
    }

    /**
     * Cancels a pending delayed timeline restore from onResumeTracking before calling a() on
     * disposables.
     */
    @Override
    public void Fa() {
        super.Fa();
        this.handler.removeCallbacks(this.resetTimelineTask);
        this.disposables.a();
    }

    @Override
    public void Da() {
        super.Da();
        if (this.recyclerView != null) {
            this.recyclerView.b();
        }
    }

    /**
     * Shows the ten placeholder rows again; showChannels also sends null or empty results here.
     */
    @Override
    public void onLoadFinished() {
        if (adapter == null) {
            return;
        }

        adapter.setChannels(createPlaceholderItems());
        adapter.notifyDataSetChanged();
    }

    /**
     * Disposes the loader and saves the timeline state, which onResumeTracking or
     * ResetTimelineRunnable later restore.
     */
    @Override
    public void Ia() {
        super.Ia();
        if (this.guideLoader != null) {
            this.guideLoader.dispose();
        }
        if (timeline != null) {
            timeline.saveState();
        }
    }

    @Override
    public void onResumeTracking() {
        super.onResumeTracking();
        // Without an allowed session, the session is reset and neither the loader nor the timeline
        // is touched.
        if (!SessionState.isAllowed(this)) {
            SessionState.reset(mainActivity);
            return;
        }

        if (guideLoader != null) {
            guideLoader.start();
        }

        // In multi-window mode the timeline is restored 2000 ms later through resetTimelineTask,
        // instead of at once.
        if (!DeviceInfo.isMultiWindow(P())) {
            timeline.restoreState();
        } else {
            handler.postDelayed(resetTimelineTask, 2000L);
        }
    }

    @Override
    public boolean shouldTrackOnCreate() {
        return false;
    }

    /**
     * Reports the weekday of the selected day, so the timeline must already exist.
     */
    @Override
    public String getTrackingSubsection() {
        return DateUtils.formatWeekday(getContext(), timeline.getSelectedDate());
    }

    /**
     * Dropping the adapter and loader makes the next a(LayoutInflater, ...) call build a new
     * GuidePresenter and a new adapter and set that adapter on the list.
     */
    @Override
    public void onTrackingStart() {
        super.onTrackingStart();
        adapter = null;
        guideLoader = null;
    }

    @Override
    public int getWarningLayoutState() {
        return 2;
    }

    /**
     * Builds the screen's view. A fragment still registered under "day", the tag
     * DateButtonClickListener shows the picker with, is handled before anything else.
     */
    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.a(inflater, container, savedInstanceState == null ? this.U() : savedInstanceState);

        android.support.v4.app.FragmentActivity activity = this.mainActivity;
        if (activity != null && activity.k() != null) {
            android.support.v4.app.Fragment dayPicker = this.mainActivity.k().a("day");
            if (dayPicker != null) {
                FragmentTransaction transaction = this.mainActivity.k().a();
                transaction.c(dayPicker);
                transaction.a();
            }
        }

        // Without an allowed session, no view is built and null is returned.
        if (!SessionState.isAllowed(this)) {
            return null;
        }

        // The root view, list and loader are created once and reused when the view is built again.
        // The header, search and timeline lookups repeat on the same root view.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_tv_guide, container, false);
        }

        this.dateText = (TextView) this.rootView.findViewById(R.id.text_action_bar);
        this.filterButton = (ImageView) this.rootView.findViewById(R.id.image_filter_button);
        this.searchField = (CustomEditText) this.rootView.findViewById(R.id.search);
        this.closeSearchButton = (ImageButton) this.rootView.findViewById(R.id.close_button);
        this.timeline = (TimelineView) this.rootView.findViewById(R.id.timeline);
        if (this.recyclerView == null) {
            this.recyclerView = (RecyclerView) this.rootView.findViewById(R.id.recycler_view);
            this.recyclerView.setHasFixedSize(true);
            this.recyclerView.setLayoutManager(new LinearLayoutManager(this.P(), 1, false));
        }

        if (this.guideLoader == null) {
            this.guideLoader = new GuidePresenter(this);
        }

        // The timeline's date listener is set on every build, so each date change updates the
        // header and reloads rows.
        this.timeline.setDateUpdateListener(new DateChangeListener(this));
        // An existing adapter keeps its rows and listener, so the page is only tracked again.
        if (this.adapter == null) {
            this.adapter = new TvGuideAdapter(this.P());
            this.adapter.setChannels(this.createPlaceholderItems());
            this.adapter.setActionListener(this);
            this.recyclerView.setAdapter(this.adapter);
        } else {
            this.onDone();
        }

        return this.rootView;
    }

    /**
     * Attaches the scroll listener and the header and search listeners to the views found while
     * the view was built.
     */
    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        this.recyclerView.a(this.scrollListener);
        this.dateText.setOnClickListener(new DateButtonClickListener(this));
        this.filterButton.setOnClickListener(new SearchButtonClickListener(this));
        this.closeSearchButton.setOnClickListener(new ClearSearchClickListener(this));
        this.searchField.setOnEditorActionListener(new SearchEditorActionListener(this));
        this.searchField.addTextChangedListener(new SearchTextWatcher(this));
    }

    /**
     * Null or empty results fall back to placeholder rows instead of an empty list; any other
     * result replaces the rows and redraws them all.
     */
    @Override
    public void showChannels(List<ItemKey> channels) {
        if (adapter == null) {
            return;
        }

        if(channels == null || channels.size() == 0) {
            onLoadFinished();
        } else {
            adapter.setChannels(channels);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // State that e() handed to SessionState is merged into the incoming bundle, or used in its
        // place, before super runs.
        if (savedInstanceState != null) {
            savedInstanceState.putAll(SessionState.getInstance().takeSavedState());
        } else {
            savedInstanceState = SessionState.getInstance().takeSavedState();
        }

        super.onActivityCreated(savedInstanceState);
        // Subscribes RefreshEventConsumer to the app event bus and keeps the subscription in
        // disposables.
        disposables.b(((Application) this.P().getApplication()).getEventBus().getEvents().b(c.a.i.a_2.b()).a(c.a.a.b.b_2.a()).c(new RefreshEventConsumer(this)));
    }

    @Override
    public void playProgram(ChannelEntry programItem) {
        // The entry is converted by ItemMapper and passed to the content router's showDetail.
        mainActivity.getContentRouter().showDetail(ItemMapper.fromBasicItem(programItem));
    }

    @Override
    public View.OnClickListener createPlayClickListener(ChannelEntry programItem) {
        // A new RecordingPlaybackHandler for each entry serves as the listener; the adapter asks
        // for one only for entries in state 6.
        return new RecordingPlaybackHandler(mainActivity, programItem, true);
    }

    @Override
    public void e(Bundle outState) {
        // The outgoing bundle is also handed to SessionState, where onActivityCreated takes it
        // back.
        super.e(outState);
        SessionState.getInstance().saveState(outState);
    }
}
