/*
 * Shows one channel's programme list for a chosen day on a phone screen. The fragment reads the
 * title, channel id and start day from its arguments, then sets up the list and the day selector.
 * It creates one ChannelPresenter. Each day change shows placeholder rows and asks the presenter
 * to load that day, and the presenter answers through showBroadcasts. Event-bus subscriptions are
 * kept in this fragment's own disposables, while loads are cancelled through the presenter's
 * dispose().
 */
package com.dorvovex.tv.feature.tv.phone.channel24;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvovex.tv.Application;
import com.dorvovex.tv.ConnectionAwareFragment;
import com.dorvovex.tv.util.Logger;
import com.dorvovex.tv.util.PlaybackUtils;
import com.dorvovex.tv.session.ChannelEntry;
import com.dorvovex.tv.session.SessionState;
import com.dorvovex.tv.app.DateUtils;
import com.dorvovex.tv.app.ItemMapper;
import com.dorvovex.tv.playback.drm.RecordingPlaybackHandler;
import com.dorvovex.tv.tracking2.TrackedPage;
import com.dorvovex.tv.widget.AutoHideScrollListener;
import com.dorvovex.tv2.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

@TrackedPage("channel-detail")
public class ChannelDetailFragment extends ConnectionAwareFragment implements Channel24View, Channel24DaySelectorView.DayChangeListener, BroadcastAdapter.BroadcastListener {
    private static final String TAG = "com.dorvovex.tv.feature.tv.phone.channel24.j";

    private View rootView;
    private LinearLayoutManager layoutManager;
    private BroadcastAdapter adapter;
    private final c.a.b.a_2 disposables = new c.a.b.a_2();

    ChannelPresenter presenter;

    /**
     * Weekday label of the selected day, returned as the tracking subsection.
     */
    private String dayLabel = "";

    /**
     * Stores the values under the keys "title", "id" and "date", which a(View, Bundle) and
     * createTrackingParams read back.
     */
    public static ChannelDetailFragment newInstance(String title, int channelId, long selectedDay) {
        Bundle arguments = new Bundle();
        arguments.putString("title", title);
        arguments.putInt("id", channelId);
        arguments.putLong("date", selectedDay);

        ChannelDetailFragment newFragment = new ChannelDetailFragment();
        newFragment.setArguments(arguments);
        return newFragment;
    }

    @Override
    public boolean shouldTrackOnCreate() {
        return false;
    }

    @Override
    public String getTrackingSubsection() {
        return dayLabel;
    }

    @Override
    public void onTrackingStart() {
        super.onTrackingStart();

        this.adapter = null;
        this.presenter = null;
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If the session check fails, the session is reset and no view is returned.
        if(!SessionState.isAllowed(this)) {
            SessionState.reset(mainActivity);
            return null;
        }

        // The inflated view is kept and returned again on later calls, so the layout is inflated
        // once per fragment instance.
        if(rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_channel_24, container, false);
        }

        return rootView;
    }

    final void showLoadingPlaceholders() {
        Logger.log(TAG, "displayLoadingScreen()");
        // Ten null entries fill the list while a day loads, so the adapter has to handle null
        // items. The adapter must already exist; a(View, Bundle) creates it before the first call.
        List<ChannelEntry> loadingListMock = new ArrayList<>();

        for (int index = 0; index < 10; index++) {
            loadingListMock.add(null);
        }

        adapter.setBroadcasts(loadingListMock);
        adapter.c();
    }

    @Override
    public void Da() {
        super.Da();

        disposables.a();
    }

    @Override
    public void Ba() {
        Logger.log(TAG, "onDestroy()");
        
        if (presenter != null) {
            presenter.dispose();
        }

        super.Ba();
    }

    @Override
    public void onDayChanged(long day) {
        Logger.log(TAG, "onDayChanged() - " + day);

        // The placeholders replace the previous day's rows before the new load starts.
        showLoadingPlaceholders();
        presenter.loadData(day);

        // dayLabel is set before onDone() so that getTrackingSubsection() already returns the new
        // weekday.
        this.dayLabel = DateUtils.formatWeekday(getContext(), day);
        this.onDone();
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        Logger.log(TAG, "onViewCreated()");
        super.a(view, savedInstanceState);

        Bundle arguments = getArguments();
        final String channelTitle = arguments.getString("title");
        final int channelId = arguments.getInt("id");
        final long initialDay = arguments.getLong("date");

        ((TextView) view.findViewById(R.id.text_channel_title)).setText(channelTitle);
        ((TextView) view.findViewById(R.id.text_channel_title)).setContentDescription(
            P().getResources().getString(R.string.back) + " " +
            P().getResources().getString(R.string.acc_button)
        );
        view.findViewById(R.id.text_channel_title).setOnClickListener(new BackClickListener(this));

        ((Channel24DaySelectorView) view.findViewById(R.id.view_day_selector)).setDayChangeListener(this);
        ((Channel24DaySelectorView) view.findViewById(R.id.view_day_selector)).setSelectedDate(initialDay);

        // The RecyclerView is set up only while no adapter exists, so a reused root view keeps its
        // adapter and layout manager.
        if (adapter == null) {
            adapter = new BroadcastAdapter(this);
            layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

            RecyclerView recyclerView = view.findViewById(R.id.list_broadcasts);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(adapter);
            recyclerView.a(AutoHideScrollListener.getInstance());
        }

        // Events from the application event bus are handled by EventConsumer. The subscription is
        // added to disposables, the same container Da() works on.
        disposables.b(
            ((Application) P().getApplication()).getEventBus().getEvents()
                .b(c.a.i.a_2.b())
                .a(c.a.a.b.b_2.a())
                .c(new EventConsumer(this))
        );

        // initial display load should happen only once
        if(presenter == null) {
            // The presenter has to be assigned before onDayChanged() runs, because that call uses
            // presenter.loadData(). Its placeholder step also needs the adapter created above.
            presenter = new ChannelPresenter(this, channelId);
            onDayChanged(initialDay);
        }
    }

    @Override
    public void onBroadcastPlay(ChannelEntry item) {
        Logger.log(TAG, "onBroadcastClick() - " + item.getTitle());
        // Opens the detail page for the tapped entry through the main activity's content router,
        // after converting the entry to a basic item.
        mainActivity.getContentRouter().showDetail(ItemMapper.fromBasicItem(item), false, -1L);
    }

    @Override
    public View.OnClickListener createClickListener(ChannelEntry item) {
        // Each entry gets its own RecordingPlaybackHandler as its click listener.
        return new RecordingPlaybackHandler(mainActivity, item, true);
    }

    @Override
    public HashMap<String,Object>createTrackingParams(String key) {
        // The key argument is not used. The only parameter is the channel title taken from the
        // fragment arguments.
        HashMap<String,Object>params = new HashMap<>();
        params.put("tvapp.tv_channel", getArguments().getString("title"));
        return params;
    }

    @Override
    public void showBroadcasts(List<ChannelEntry> broadcasts) {
        Logger.log(TAG, "updateList()");
        int currentBroadcastIndex = 0;
        // The target index is the first entry whose window check returns 1. The check uses a lead
        // of minus 15 minutes, which is -900000 ms. If no entry matches, index 0 is used. For
        // example, if only index 3 of entries 0..4 returns 1, the index is 3.
        for (int index = 0; index < broadcasts.size(); ++index) {
            if (PlaybackUtils.checkItemWindowState(broadcasts.get(index), - TimeUnit.MINUTES.toMillis(15), 0) == 1) {
                currentBroadcastIndex = index;
                break;
            }
        }

        // The adapter gets the new list before the index goes to the layout manager, so the index
        // refers to the new rows.
        adapter.setBroadcasts(broadcasts);
        adapter.c();

        layoutManager.i(currentBroadcastIndex);
    }

    @Override
    public void showLoading() {
        // BroadcastObserver calls this when a load fails. It only logs, so the current rows stay
        // in place.
        Logger.log(TAG, "onError()");
    }
}
