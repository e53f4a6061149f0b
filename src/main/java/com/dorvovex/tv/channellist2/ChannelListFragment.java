/*
 * Shows channels in a RecyclerView under a tab header with two modes, and forwards scroll window,
 * clicks and mode changes to a ChannelGuidePresenter held as GuideContract. Adapter positions wrap
 * every channel count. Visible positions are reduced modulo that count before data is requested,
 * and the scroll helpers add whole multiples of it back. The item playing in the playback session
 * decides which row is selected and may switch the tab. Rows come back through showChannels. A
 * receiver for ACTION_TIME_TICK and an event-bus subscription are attached alongside.
 */
package com.dorvovex.tv.channellist2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvovex.tv.Application;
import com.dorvovex.tv.ConnectionAwareFragment;
import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.notifications.model.Notification2;
import com.dorvovex.tv.reconnect.ContentId;
import com.dorvovex.tv.channellist.model.TabSelector;
import com.dorvovex.tv.session.ItemKey;
import com.dorvovex.tv2.R;

import java.util.List;

public class ChannelListFragment extends ConnectionAwareFragment implements ChannelListView, ChannelListAdapter.OnChannelClickListener {

    static final String TAG = "com.dorvovex.tv.c.h.a.i";

    /**
     * Holds the event-bus subscription made in observeChannels.
     */
    private final c.a.b.a_2 disposables = new c.a.b.a_2();

    ChannelListAdapter channelAdapter;

    GuideContract playbackController;
    TabSelector modeController;

    /**
     * Starts at -1; onChannelClick acts only while it is -1 or 0.
     */
    int lastMode = -1;

    /**
     * Item last read from the playback session; updateCurrentChannel compares ids with it,
     * ignoring case.
     */
    ContentId currentChannel;

    /**
     * Set by changeMode so that the next showChannels selects without forcing; showChannels then
     * clears it.
     */
    boolean skipNextUpdate;

    private View rootView;
    private ChannelListViewHolder viewHolder;
    private RecyclerView channelRecycler;
    private RecyclerView.n scrollListener = new ChannelScrollListener(this);

    /**
     * Mode 0 loads the reduced window. Mode 1 refreshes unless the guide-closing flag is set. Any
     * other mode does nothing.
     */
    private void updateWindow(int modeFilter, boolean programGuideFragmentNeedToBeClosedDuringOpening, boolean forceRefresh) {
        final LinearLayoutManager layoutManager = (LinearLayoutManager) channelRecycler.getLayoutManager();
        final int firstVisibleItem = layoutManager.H() > 0 ? layoutManager.H() : 0;
        // A last position of 0 or below becomes 5, so a window exists before layout.
        final int lastVisibleItem = layoutManager.J() > 0 ? layoutManager.J() : 5;

        int modulatedFirstVisibleItem = firstVisibleItem;
        int modulatedLastVisibleItem = lastVisibleItem;

        // A count of zero would make the modulo throw, so raw positions are kept until channels
        // arrive.
        if (channelAdapter.getChannelCount() != 0) {
            // positions repeat every getChannelCount() items
            modulatedFirstVisibleItem = firstVisibleItem % channelAdapter.getChannelCount();
            // With 10 channels, positions 23 to 27 become 3 to 7. A window across a wrap, such as
            // 28 to 32, gives 8 and 2, so first can exceed last.
            modulatedLastVisibleItem = lastVisibleItem % channelAdapter.getChannelCount();
        }

        switch (modeFilter) {
            case 0:
                playbackController.loadPage(modulatedFirstVisibleItem, modulatedLastVisibleItem);
                break;
            case 1:
                if (!programGuideFragmentNeedToBeClosedDuringOpening) {
                    playbackController.refresh(forceRefresh);
                }
                break;
        }
    }

    /**
     * Acts only when the last visible position ends a later copy of the list, not the first one.
     * With 10 channels, 19 or 29 pass the test while 9 does not.
     */
    void resetScrollAtEnd(final RecyclerView recyclerView) {
        if (channelAdapter.getChannelCount() > 0) {
            final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            final int lastVisibleItem = layoutManager.J() > 0 ? layoutManager.J() : 5;

            final int numItems = channelAdapter.getChannelCount();

            if (lastVisibleItem != (numItems - 1) && (lastVisibleItem % numItems) == (numItems - 1)) {
                layoutManager.f(0, 0);
            }
        }
    }

    /**
     * Registered in onAttach and unregistered in Ea.
     */
    private final BroadcastReceiver timeTickReceiver = new TimeTickReceiver(this);

    /**
     * Builds the view once and reuses it. Root view, holder, tab selector, recycler, controller
     * and adapter are each created only while null, so a repeated call keeps them. Only the first
     * adapter creation triggers an initial window load; later calls just resync the current
     * channel. The scroll listener and the event subscription are added on every call.
     */
    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_remote_channel_list, container, false);
        }

        if (viewHolder == null) {
            viewHolder = new ChannelListViewHolder(rootView);

            modeController = new TabSelector(viewHolder.getHeader(), mainActivity, new PageChangeListener(this));

            channelRecycler = viewHolder.getChannelRecycler();

            channelRecycler.setHasFixedSize(true);
            channelRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        }

        if (playbackController == null) {
            playbackController = new ChannelGuidePresenter(this);
        }

        if (channelAdapter == null) {
            channelAdapter = new ChannelListAdapter(getActivity());
            channelAdapter.setClickListener(this);
            channelAdapter.setSelectionListener(new FragmentSelectionListener(this));
            channelRecycler.setAdapter(channelAdapter);

            // The adapter and tab selector must exist first, because selection calls into both.
            updateCurrentChannel();
            applyPosition(modeController.getSelectedTab(), false);

        } else {
            updateCurrentChannel();
        }

        channelRecycler.a(scrollListener);

        observeChannels();

        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        context.registerReceiver(timeTickReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
    }

    @Override
    public void Da() {
        super.Da();
        if (channelRecycler != null) {
            channelRecycler.b();
        }
        disposables.a();
    }

    @Override
    public void Ea() {
        super.Ea();
        if (timeTickReceiver != null) {
            getContext().unregisterReceiver(timeTickReceiver);
        }
    }

    /**
     * Switches tab, reloads from scratch for it, and sets skipNextUpdate so that the arriving rows
     * get the channel selected again without forcing.
     */
    private void changeMode(ContentId selectedChannel, int newMode) {
        modeController.setSelectedTab(newMode);
        resetAndUpdate(modeController.getSelectedTab(), false);
        skipNextUpdate = true;
    }

    /**
     * Kind 6 fits tab 1 and kind 3 fits tab 0, and a fitting kind is selected in place. An
     * unforced mismatch switches tab; for example, kind 6 on tab 0 moves to tab 1. A forced
     * mismatch, or any other kind, clears the selection.
     */
    private void handleChannelSelection(ContentId channel, boolean forceChannelSelection) {
        if ((channel.getKind() == 6 && modeController.getSelectedTab() == 1) ||
                (channel.getKind() == 3 && modeController.getSelectedTab() == 0)) {
            channelAdapter.selectChannel(channel, modeController.getSelectedTab(), forceChannelSelection);
        } else if (!forceChannelSelection && (channel.getKind() == 6 && modeController.getSelectedTab() == 0)) {
            changeMode(channel, 1);
        } else if (!forceChannelSelection && (channel.getKind() == 3 && modeController.getSelectedTab() == 1)) {
            changeMode(channel, 0);
        } else {
            channelAdapter.deselectChannel();
        }
    }

    /**
     * Adapter reset and controller dispose run before updateWindow, so the new request starts from
     * an empty list.
     */
    void resetAndUpdate(int modeFilter, boolean forceRefresh) {
        channelAdapter.reset();

        playbackController.dispose();

        updateWindow(modeFilter, false, forceRefresh);
    }

    /**
     * Never forces a refresh; in mode 1 the flag alone decides whether to refresh.
     */
    void applyPosition(int modeFilter, boolean programGuideFragmentNeedToBeClosedDuringOpening) {
        updateWindow(modeFilter, programGuideFragmentNeedToBeClosedDuringOpening, false);
    }

    @Override
    public boolean isPipEnabled() {
        return true;
    }

    /**
     * Disposes controller work, while Ga asks for refreshLatest; both skip while the controller is
     * not built.
     */
    @Override
    public void Fa() {
        super.Fa();
        if (playbackController != null) {
            playbackController.dispose();
        }
    }

    @Override
    public void Ga() {
        super.Ga();

        if (playbackController != null) {
            playbackController.refreshLatest();
        }
    }

    private void observeChannels() {
        // Each bus event goes to PlaybackEventConsumer; the subscription is kept in disposables.
        disposables.b(((Application) getActivity().getApplication()).getEventBus().getEvents().b(c.a.i.a_2.b()).a(c.a.a.b.b_2.a()).c((new PlaybackEventConsumer(this))));
    }

    @Override
    public void onChannelClick(ItemKey channel) {
        // Tab 0 filters by the channel id as a string, and tab 1 picks the lineup by radio channel
        // id. Other tabs are ignored.
        if (lastMode == -1 || lastMode == 0) {
            switch (modeController.getSelectedTab()) {
                case 0:
                    playbackController.setChannelFilter(String.valueOf(channel.getItem().getId()));
                    break;
                case 1:
                    playbackController.selectLineup(channel.getItem().getRadioChannelId());
                    break;
            }
        }
    }

    @Override
    public void showChannels(final List<ItemKey> channels) {
        channelAdapter.setChannels(channels);
        if (currentChannel != null) {
            handleChannelSelection(currentChannel, !skipNextUpdate);
            skipNextUpdate = false;
        }
        channelAdapter.notifyDataSetChanged();
    }

    /**
     * Reloads the current window only when hasExpiredBroadcasts is true.
     */
    final void refreshIfNeeded() {
        if (channelAdapter.hasExpiredBroadcasts()) {
            applyPosition(modeController.getSelectedTab(), false);
        }
    }

    /**
     * Returns a multiple of the channel count that lifts an index into the visible copy. A zero
     * count makes the modulo throw. With count 10 and begin 25, the loop ends with offset 20 and
     * beginOffset 5.
     */
    int computeScrollOffset(int startIndex) {

        final LinearLayoutManager layoutManager = (LinearLayoutManager) channelRecycler.getLayoutManager();

        final int firstVisibleItem = layoutManager.H() > 0 ? layoutManager.H() : 0;
        final int lastVisibleItem = layoutManager.J() > 0 ? layoutManager.J() : 5;

        int scrollOffset = 0;

        int modulatedStart = firstVisibleItem % channelAdapter.getChannelCount();
        int modulatedEnd = lastVisibleItem % channelAdapter.getChannelCount();

        int begin = lastVisibleItem;

        // The first visible position is the base unless the window wraps and startIndex lies below
        // both reduced ends; then the last one is used. With 10 channels and positions 18 to 22
        // (reduced 8 and 2), startIndex 1 picks 22, offset 20, and startIndex 5 picks 18, offset
        // 10.
        if (modulatedEnd >= modulatedStart || startIndex >= modulatedStart || startIndex >= modulatedEnd) {
            begin = firstVisibleItem;
        }

        int beginOffset = begin;

        while (beginOffset >= channelAdapter.getChannelCount()) {
            scrollOffset += channelAdapter.getChannelCount();
            beginOffset -= channelAdapter.getChannelCount();
        }

        return scrollOffset;
    }

    /**
     * Reads the playing item's path from the session and acts only on change. A first item
     * selects, losing the item deselects, and a different id, ignoring case, reselects. An item
     * without an id returns early and leaves currentChannel as it was.
     */
    final void updateCurrentChannel() {
        Notification2 notification = ServiceLocator.playbackService.getSession();
        ContentId currentChannel = null;

        if (notification != null && notification.getProperties() != null && notification.getProperties().getCurrentItem() != null) {
            String contentPath = notification.getProperties().getCurrentItem();
            currentChannel = new ContentId(contentPath);
        }
        if (currentChannel != null && currentChannel.getId() == null) {
            return;
        }

        if (this.currentChannel == null) {
            if (currentChannel != null) {
                handleChannelSelection(currentChannel, false);
            }
        } else {
            if (currentChannel == null) {
                channelAdapter.deselectChannel();
            } else if (!currentChannel.getId().equalsIgnoreCase(this.currentChannel.getId())) {
                handleChannelSelection(currentChannel, false);
            }
        }
        // Stored even when null, so a later item counts as a first sight again.
        this.currentChannel = currentChannel;
    }

    /**
     * Lifts the selected position into the copy chosen by computeScrollOffset; -1 means nothing is
     * selected and is left alone. With selection 3 and offset 20, 23 is passed to the adapter.
     */
    final void advancePage() {
        int selectionPosition = channelAdapter.getSelectedPosition();
        if (selectionPosition != -1) {
            selectionPosition = selectionPosition + computeScrollOffset(selectionPosition);
            channelAdapter.c(selectionPosition);
        }
    }

    /**
     * Passes the lifted position to both the adapter and the layout manager, and only when the
     * manager is a LinearLayoutManager.
     */
    void jumpToPage(int startIndex) {
        int scrollOffset = computeScrollOffset(startIndex);

        if(channelRecycler.getLayoutManager() instanceof LinearLayoutManager) {
            channelAdapter.c(startIndex + scrollOffset);
            ((LinearLayoutManager) channelRecycler.getLayoutManager()).f(startIndex + scrollOffset, 0);
        }
    }
}
