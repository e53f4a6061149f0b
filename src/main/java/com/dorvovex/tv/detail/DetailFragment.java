/*
 * Shows the detail screen for one broadcast on top of the generic detail fragment. newInstance
 * stores the broadcast, the play flag and an offset in the arguments; a reads them back before the
 * superclass call, so inputItem, miniPlayerStarted and miniPlayerPosition are set before the base
 * class runs. The fragment keeps the presenter and adapter it creates, subscribes to the
 * application event bus through DetailEventHandler, and disposes of that subscription in Ba.
 * Selecting an item replaces inputItem and rebinds the header, and onRefresh either restarts
 * mini-player playback at the stored position or asks the presenter for a fresh recording status.
 */
package com.dorvovex.tv.detail;

import android.os.Bundle;
import android.view.View;

import com.dorvovex.tv.Application;
import com.dorvovex.tv.app.ChannelMapper;
import com.dorvovex.tv.app.ItemMapper;
import com.dorvovex.tv.tracking2.TrackedPage;
import com.dorvovex.tv.core.util.disaster.SessionExpiry;
import com.dorvovex.tv.feature.base.detail.DetailViews;
import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.widget.card.ClickListenerFactory;

/**
 * Shows the details of a TV program.
 *
 * @see com.dorvovex.tv.feature.base.detail.DetailFragment
 */
@TrackedPage("detail")
public class DetailFragment extends com.dorvovex.tv.feature.base.detail.DetailFragment<Broadcast, ProgramInfo, Broadcast> {

    /**
     * Holds the event-bus subscription made in onCreate. It is cleared in onDestroy.
     */
    private final c.a.b.a_2 disposables = new c.a.b.a_2();
    private DetailPresenter detailPresenter;
    private DetailAdapter adapter;
    /**
     * Package-private because DetailEventHandler replaces it when a CustomerHolder event arrives;
     * onItemSelected also replaces it.
     */
    Broadcast inputItem;

    /**
     * The position is stored under "input_offset"; a reads it with -1 as the default when absent.
     */
    public static DetailFragment newInstance(Broadcast item, boolean fullscreen, long playbackPositions) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("input", item);
        arguments.putSerializable("input_play", fullscreen);
        arguments.putSerializable("input_offset", playbackPositions);

        DetailFragment fragment = new DetailFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public DetailPresenter createPresenter(com.dorvovex.tv.feature.base.detail.DetailFragment<Broadcast, ProgramInfo, Broadcast> view) {
        detailPresenter = new DetailPresenter(view);
        return detailPresenter;
    }

    @Override
    protected String getItemId() {
        // Dereferences inputItem, so it must run after a has read it from the arguments.
        return inputItem.getId();
    }

    @Override
    protected Broadcast getModelParams() {
        return inputItem;
    }

    @Override
    public DetailAdapter createModel(DetailViews detailViews) {
        adapter = new DetailAdapter(mainActivity, detailViews, new ClickListenerFactory(mainActivity));
        return adapter;
    }

    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);
        subscribeToEvents();
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        inputItem = (Broadcast) getArguments().getSerializable("input");
        miniPlayerStarted = getArguments().getBoolean("input_play");
        // -1 stands for no position, the same value updateProgress treats as no offset given.
        miniPlayerPosition = getArguments().getLong("input_offset", -1L);

        super.a(view, savedInstanceState);
    }

    private void subscribeToEvents() {
        // Without an activity there is no event bus to reach, and no subscription is made.
        if (mainActivity == null) {
            return;
        }
        disposables.b(((Application) mainActivity.getApplication()).getEventBus().getEvents().b(c.a.i.a_2.b())
                .a(c.a.a.b.b_2.a())
                .c(new DetailEventHandler(this)));
    }

    @Override
    public void onItemSelected(ProgramInfo broadcast) {
        // The header is rebuilt from the selected program, with the series id copied separately,
        // before the base class handles the selection.
        inputItem = ItemMapper.fromProgramItem(broadcast);
        inputItem.setSeriesId(broadcast.getSeriesId());
        adapter.bindHeader(inputItem);
        super.onItemSelected(broadcast);
    }

    @Override
    public void Ba() {
        super.Ba();
        disposables.a();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();

        // Nothing is restarted or queried without an input item or while SessionExpiry is not
        // active.
        if (inputItem == null || !SessionExpiry.isActive()) {
            return;
        }

        // Playback resumes at the stored position when the mini-player had been started; otherwise
        // only the recording status is refreshed.
        ProgramInfo programInfo = ChannelMapper.fromChannel(inputItem);
        if (miniPlayerStarted) {
            startPlayback(miniPlayerPosition, programInfo, false);
        } else if (detailPresenter != null) {
            detailPresenter.updateRecordingStatus(programInfo);
        }
    }
}
