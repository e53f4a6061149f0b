/*
 * Drives a tablet TV guide screen: a grid of channels against a day-long time window, with a
 * search box that filters the grid. Building the view wires a presenter, a GuideAdapter and a
 * TvTableLayout together, and every date or query change goes through loadFrame, which gives one
 * TimeWindow to the presenter, adapter and table. The presenter reports back through the
 * TvGuideDataView callbacks (showPrograms, showProgram, showEmpty and the channel callbacks),
 * which fill the adapter. A channel id passed in the arguments is carried across these callbacks
 * until that channel is placed in the grid or requested. A minute-tick receiver and an event-bus
 * subscription keep the grid in step with the clock and with app events.
 */
package com.dorvovex.tv.feature.tv.tablet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.dorvovex.tv.Application;
import com.dorvovex.tv.ConnectionAwareFragment;
import com.dorvovex.tv.session.ChannelEntry;
import com.dorvovex.tv.session.ItemKey;
import com.dorvovex.tv.session.SessionState;
import com.dorvovex.tv.epg.timeline.EpgData;
import com.dorvovex.tv.content.model.ContentItem;
import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.util.AppPreferences;
import com.dorvovex.tv.dialog.ChannelDialogs;
import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.app.ChannelMapper;
import com.dorvovex.tv.app.DateUtils;
import com.dorvovex.tv.model.Epg;
import com.dorvovex.tv.playback.drm.RecordingPlaybackHandler;
import com.dorvovex.tv.tracking2.TrackedPage;
import com.dorvovex.tv.widget.CustomEditText;
import com.dorvovex.tv2.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@TrackedPage("tv-guide")
public class TvGuideFragment extends ConnectionAwareFragment implements TvGuideDataView {
    private static final String TAG = TvGuideFragment.class.getName();
    private static final String ID = "id";
    private static final String DELAYED = "delayed_load";


    public static TvGuideFragment newInstance() {
        return new TvGuideFragment();
    }

    /**
     * The id is read back later with getInt, which returns 0 for a missing key, so 0 is treated as
     * "no channel to show" and a real id must not be 0.
     */
    public static TvGuideFragment newInstanceWithId(int id){
        final Bundle bundle = new Bundle();
        bundle.putInt(ID, id);
        TvGuideFragment fragment = new TvGuideFragment();
        fragment.m(bundle);
        return fragment;
    }

    /**
     * The delayed flag is read and removed on the first view creation, so only that first pass
     * skips building the guide.
     */
    public static TvGuideFragment newInstanceDelayed(boolean delayed) {
        final Bundle bundle = new Bundle();
        bundle.putBoolean(DELAYED, delayed);
        TvGuideFragment fragment = new TvGuideFragment();
        fragment.m(bundle);
        return fragment;
    }

    TvGuideView presenter;
    GuideAdapter adapter;
    TvTableLayout tableLayout;
    ImageView filterButton;
    CustomEditText searchField;
    ImageButton closeButton;
    String searchText;
    /**
     * Holds the window last passed to loadFrame; it stays null until the first load, which
     * getTrackingSubsection and Fa check for.
     */
    TimeWindow dayFrame;
    long debounceDelay = 500, lastRefreshTime = 0;
    Handler handler = new Handler();
    Runnable loadRunnable = new SearchDelayRunnable(this);
    private final c.a.b.a_2 disposables = new c.a.b.a_2();
    private View rootView;

    @Override
    public void Ba() {
        super.Ba();
        disposables.a();
    }

    @Override
    public void Ea() {
        super.Ea();
        if(timeTickReceiver != null)
                getContext().unregisterReceiver(timeTickReceiver);
    }

    /**
     * Saves the selected date only when both the table and a loaded window exist, so a screen that
     * never loaded keeps the previous date. The background time is saved on every call.
     */
    @Override
    public void Fa() {
        super.Fa();
        if(presenter != null) presenter.dispose();
        long now = DateUtils.currentTimeMillis();
        AppPreferences prefs = AppPreferences.getInstance();
        if(tableLayout != null && dayFrame != null){
            prefs.setSelectedDate(tableLayout.getSelectedDate());
        }
        prefs.setBackgroundDate(now);
    }

    private void hideSearchField(){
        if(searchField != null)
                searchField.setVisibility(View.GONE);
        if(filterButton != null)
                filterButton.setVisibility(View.VISIBLE);
        if(closeButton != null)
                closeButton.setVisibility(View.GONE);
    }

    void setNow(long now) {
        if(tableLayout != null)
                tableLayout.setNow(now);
        adapter.setSelectedTime(now);
    }

    @Override
    public void Ga() {
        super.Ga();
        // A session that is not allowed returns right after the reset, so the presenter's loading
        // state is not shown for it.
        if(!SessionState.isAllowed(this)){
            SessionState.reset(mainActivity);
            return;
        }
        if(presenter != null)
                presenter.showLoading();

    }

    @Override
    public boolean shouldTrackOnCreate() {
        return false;
    }

    @Override
    public String getTrackingSubsection() {
        final long time = DateUtils.currentTimeMillis();
        // Falls back to the current time when no window has been loaded yet, so the weekday label
        // always has a date.
        return DateUtils.formatWeekday(mainActivity, dayFrame != null ? dayFrame.getRequestedTime() : time);
    }

    /**
     * Disposes and drops the presenter and the table so the next view creation builds new ones;
     * rootView is kept, so the table is looked up again in the same inflated layout.
     */
    @Override
    public void onTrackingStart() {
        super.onTrackingStart();
        if(presenter != null) presenter.dispose();
        tableLayout = null;
        presenter = null;
        hideSearchField();
        resetSearchView();
    }

    @Override
    public void onTrackingStop() {
        super.onTrackingStop();
        // Stopping tracking runs the same teardown as starting it.
        onTrackingStart();
    }

    @Override
    public int getWarningLayoutState() {
        return 2;
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.a(inflater, container, savedInstanceState != null ? savedInstanceState : U());
        if(!SessionState.isAllowed(this)) {
            return null;
        }

        boolean delayedLoad = false;
        //Restore state
        final Bundle args = U();
        // Removing the flag after reading it makes the next creation do the full build even if the
        // same arguments object is reused.
        if(args != null){
            delayedLoad = args.getBoolean(DELAYED);
            args.remove(DELAYED);
        }

        // While loading is delayed nothing is built and the method returns rootView, which is
        // still null on a first delayed pass.
        if(rootView == null && !delayedLoad) {
            rootView = inflater.inflate(R.layout.fragment_tv_guide_tab, container, false);
            filterButton = rootView.findViewById(R.id.image_filter_button);
            searchField = rootView.findViewById(R.id.search);
            closeButton = rootView.findViewById(R.id.close_button);
        }

        if(presenter == null && !delayedLoad)
                presenter = new TabletGuidePresenter(this);
        // A new or reset table gets a fresh adapter and posts the first load so that it runs after
        // the table is laid out. The else branch is for a reused table, or for a delayed pass.
        if(tableLayout == null && !delayedLoad) {
            tableLayout = rootView.findViewById(R.id.table_tv);
            adapter = new GuideAdapter(mainActivity, null);
            tableLayout.post(new InitialLoadRunnable(this));
        } else {
            if (!delayedLoad) trackPage(false);
            if (args != null) {
                int id = args.getInt(ID);
                // A pending channel id on a reused table either reloads the selected date when no
                // search is active, or has the search cleared first; without a search field the id
                // is dropped.
                if (id != 0 && tableLayout != null){
                    if (presenter != null){
                        final String query = presenter.getTitle();
                        if(query == null || query.isEmpty()){
                            loadDate(tableLayout.getSelectedDate());
                        } else if(searchField != null){
                            searchField.post(new ClearSearchRunnable(this));
                        } else {
                            args.remove(ID);
                        }
                    }
                }
            }
        }

        // Listeners are set again on every non-delayed creation, including for reused views, so
        // they always point at the current adapter and table.
        if(!delayedLoad) {
            adapter.setBroadcastStyle(new ChannelListener(this));
            adapter.setRowClickListener(new RecordingListener(this));
            tableLayout.setDateChangeListener(new DateSelectionForwarder(this));
            tableLayout.setDayChangerClickListener(new DayPickerClickListener(this));
            tableLayout.setLeftButtonChangerClickListener(new RewindClickListener(this));
            tableLayout.setRightButtonChangerClickListener(new ForwardClickListener(this));
            tableLayout.setOnScrollListener(new ScrollStateListener(this));

            filterButton.setOnClickListener(new SearchOpenClickListener(this));
            closeButton.setOnClickListener(new SearchClearClickListener(this));
            searchField.setOnEditorActionListener(new SearchEditorActionListener(this));
            searchField.addTextChangedListener(new SearchTextWatcher(this));
        }

        return rootView;
    }

    private void resetSearchView() {
        if (searchField != null)
            searchField.post(new ReloadRunnable(this));
    }

    /**
     * Passes the range of channel indexes now in the table's frame to the presenter, so it scrolls
     * to the time without leaving those channels.
     */
    void notifyFrameChanged(long now) {
        Pair<Integer, Integer> positions = tableLayout.getChannelIndexInFrame();
        presenter.scrollToTime(now, positions.first, positions.second);
    }

    final void clearSearch(){
        if(searchField == null) return;
        searchField.setText("");
        searchText = "";
    }

    void loadDate(final long date) {
        loadFrame(date, null);
    }


    /**
     * Does nothing until the presenter, adapter and table all exist. A null query loads every
     * channel and a non-null one filters them; an empty query still takes the filtered path.
     */
    void loadFrame(final long date, String query) {
        if(presenter == null || adapter == null || tableLayout == null) return;
        dayFrame = new TimeWindow(mainActivity, date);
        if(query != null) {
            presenter.showChannelsFor(dayFrame, query);
        } else {
            presenter.showChannels(dayFrame);
        }
        // The adapter and the table get the same TimeWindow instance so that cells and headers
        // cover the same range.
        adapter.setTimeWindow(dayFrame);
        tableLayout.setDayFrame(dayFrame);
        notifyFrameChanged(date);
        trackPage(false);
    }

    /**
     * Reloads the table's selected date with the query. The field loses focus and the keyboard
     * closes first; the field is hidden only when hide is true.
     */
    void applySearch(final String query, boolean hide){
        if (searchField == null) return;
        searchField.clearFocus();
        if(hide)
                hideSearchField();
        if(mainActivity != null) hideKeyboard(mainActivity);
        if(tableLayout != null) loadFrame(tableLayout.getSelectedDate(), query);
    }

    /**
     * Opens the search screen.
     */
    void openSearchResults(MainActivity activity) {
        activity.getContentRouter().showSearch();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // ACTION_TIME_TICK arrives once a minute; the receiver is unregistered in Ea.
        context.registerReceiver(timeTickReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
    }

    @Override
    public void showProgram(EpgData response) {

        final Bundle args = U();
        // Once broadcasts arrive, the pending channel id is removed so later loads do not go back
        // to that channel.
        if ((response.getBroadcasts() != null) && (response.getBroadcasts().size() > 0) && args != null)
            args.remove(ID);

        adapter.setBroadcastsByChannel(response.getBroadcasts());
        adapter.dispatchUpdate(response.getTimeline());
    }

    @Override
    public void showRecordDialog(ContentItem program, Channel item) {
            final RecordingPlaybackHandler handler = new RecordingPlaybackHandler(mainActivity, ChannelMapper.fromContentItem(program, item), false);
            handler.onClick(oa());
    }

    protected void showPremiumDialog() {
        ((Application) P().getApplication()).getEventBus().post(new Epg());
    }


    @Override
    public void showEmpty() {
        if(tableLayout == null) return;

        notifyFrameChanged(tableLayout.getSelectedDate());
    }

    @Override
    public void hideLoading() {
        // Passing an empty list clears every broadcast in the adapter instead of leaving stale
        // rows.
        List<Map<Long,ChannelEntry>> map = new ArrayList<>();
        adapter.setBroadcastsByChannel(map);
    }

    @Override
    public void onChannelLoaded(final Channel channel) {
        String itemPin = AppPreferences.getInstance().getSelectedLineupName();
        String lineupId = AppPreferences.getInstance().getSelectedLineupId();
        // When no lineup id is stored, the dialog shows the master lineup label instead of the
        // saved lineup name.
        itemPin = (lineupId == null) ? ga().getString(R.string.lineup_master) : itemPin;
        ChannelDialogs.addChannelDialog(P(), itemPin, new RecordConfirmClickListener(this, lineupId, channel));
    }

    /**
     * Playable channels open the record/reminder choice. Others are tuned at once, and only a
     * position above 0 switches to the EPG and shows the added notice; for example position 0
     * tunes with no event and no notice.
     */
    @Override
    public void onChannelPositioned(Channel channel, int position) {
        boolean showNotification = false;
        if (presenter.isPlayable(channel)) {
            showRecordOptions(channel, position);
        } else {
            tuneTo(channel, position > 0);
            showNotification = true;
        }

        if (showNotification) {
            if(position > 0){
                ChannelDialogs.showChannelAddedNotice(P(), position);
            }
        }
    }

    protected void tuneTo(Channel channel, boolean changeToEpg) {
        // Posts the same Epg event as showPremiumDialog before live playback starts.
        if (changeToEpg) {
            ((Application) P().getApplication()).getEventBus().post(new Epg());
        }
        ((MainActivity) P()).getOrientationHelper().playLive(channel, -1L);
    }

    protected void showRecordOptions(Channel channel, int position) {
        ChannelDialogs.filterOffDialog(P(), new RecordClickListener(this, channel, position), new ReminderClickListener(this, position));
    }

    /**
     * The adapter gets the list before the pending id is matched, so the index found is valid for
     * the rows the adapter now shows.
     */
    @Override
    public void showPrograms(List<ItemKey> programs) {
        adapter.setChannels(programs);
        if (programs != null && programs.size() > 0){
            final Bundle args = U();
            if(args != null){
                int id = args.getInt(ID);
                boolean found = false;
                int loc = 0;
                if( id != 0){
                    // loc counts the items before the match; an id on the third item gives loc 2,
                    // which is passed to addChannel.
                    for(ItemKey key : programs){
                        if(key.getItem().getId() == id) {
                            found = true;
                            break;
                        }
                        loc ++;
                    }
                }
                if(found){
                    // Returning here also skips adapter.dispatchChanged at the end of the method.
                    if(tableLayout == null) return;
                    tableLayout.addChannel(loc);
                    notifyFrameChanged(tableLayout.getSelectedDate());
                } else {
                    // An id that is not in the list is dropped from the arguments and handed to
                    // the presenter as a Channel holding only that id.
                    if(id != 0) {
                        final Channel channel = new Channel();
                        channel.setId(id);
                        args.remove(ID);
                        presenter.onRecordRequested(channel);
                    }
                }
            }
        }
        adapter.dispatchChanged();
    }

    /**
     * A time inside the current window only scrolls; a time outside it builds a new window through
     * loadDate.
     */
    public void onTimeChanged(long date) {
        if(tableLayout == null) return;
        if (dayFrame.containsTime(date)) {
            tableLayout.scrollToTime(date);
            notifyFrameChanged(date);
        } else {
            loadDate(date);
        }
    }

    @Override
    public void e(Bundle outState) {
        super.e(outState);

        SessionState.getInstance().saveState(outState);
    }


    @Override
    public void c(Bundle savedInstanceState) {
        // Session state saved in e is merged into the incoming bundle, or used as the bundle when
        // there is none, before the superclass restores from it.
        if(savedInstanceState != null)
            savedInstanceState.putAll(SessionState.getInstance().takeSavedState());
        else {
            savedInstanceState = SessionState.getInstance().takeSavedState();
        }
        super.c(savedInstanceState);

        if (mainActivity != null) {
            // The event-bus subscription is added to disposables, and EventConsumer receives each
            // event.
            disposables.b(((Application) mainActivity.getApplication()).getEventBus().getEvents()
                    .b(c.a.i.a_2.b())
                    .a(c.a.a.b.b_2.a())
                    .c(new EventConsumer(this)));
            // This runs only when a fragment tagged "day" is found through the activity.
            if (mainActivity.k() != null) {
                final android.support.v4.app.m fragment = mainActivity.k().a("day");
                if (fragment != null) {
                    android.support.v4.app.H transaction = mainActivity.k().a();
                    transaction.c(fragment);
                    transaction.a();
                }
            }
        }
    }

    /**
     * Holds this fragment; it is registered in onAttach and unregistered in Ea.
     */
    private final BroadcastReceiver timeTickReceiver = new TimeTickReceiver(this);
}
