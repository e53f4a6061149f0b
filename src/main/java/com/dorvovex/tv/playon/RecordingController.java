/*
 * Runs the play-on-TV flow for a broadcast, from the button bound by bindPlayOnTvButton to a
 * command sent to a chosen TV box. A click enters checkRecordingAllowed, which either sends the
 * channel id (possibly after a choice dialog) or validates the broadcast and resolves a start
 * offset through an OffsetStrategy and the bookmark. Both routes open TvBoxSelectionDialog, whose
 * callback checks the box's power state, powers it on from standby if needed and issues the
 * playback-service call chosen by kind. One shared instance holds the context and fragment every
 * dialog uses, so setContext and setFragment must be called before a click.
 */
package com.dorvovex.tv.playon;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.dorvovex.tv.app.ItemMapper;
import com.dorvovex.tv.remote3.RemoteManager;
import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.model.content.Asset;
import com.dorvovex.tv.notifications.model.Notification2;
import com.dorvovex.tv.recording.model.BroadcastEvent;
import com.dorvovex.tv.bookmark.model.BookmarkEntry;
import com.dorvovex.tv.util.DateUtils;
import com.dorvovex.tv.util.EntitlementUtils;
import com.dorvovex.tv.util.PlaybackUtils;
import com.dorvovex.tv.reconnect.PlaybackChecker;
import com.dorvovex.tv.core.util.disaster.SessionExpiry;
import com.dorvovex.tv.dialog.PlaybackDialogs;
import com.dorvovex.tv.feature.base.ContinueWatchingDialog;
import com.dorvovex.tv.feature.recording.Recording;
import com.dorvovex.tv.detail.ProgramInfo;
import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.playon.offset.BeginningStrategy;
import com.dorvovex.tv.playon.offset.CatchUpStrategy;
import com.dorvovex.tv.playon.offset.LiveStrategy;
import com.dorvovex.tv.playon.offset.OffsetStrategy;
import com.dorvovex.tv.tvbox.TvBoxSelectionDialog;
import com.dorvovex.tv.replay.activation.ReplayActivationFragment;

/**
 * Sends play-on-TV commands for a broadcast to the selected TV box.
 */
public class RecordingController {

    /**
     * Log tag, read by CommandSentLogger when a channel command has produced a result.
     */
    static final String TAG = "com.dorvovex.tv.c.g.n";

    /**
     * Created by getInstance on first use and reused afterwards, so context and fragment set once
     * apply to every later call.
     */
    private static RecordingController instance;

    /**
     * Only used to show the replay-not-ready message in validateRecordingTime.
     */
    private Context context;
    /**
     * Host passed to every dialog this class opens; it stays null until setFragment is called.
     */
    private android.support.v4.app.t fragment;

    /**
     * Used when checkRecordingAllowed found the broadcast inside its window. Only a replay start
     * that is positive and earlier than the broadcast start lets the user pick in PlayOnTvDialog;
     * e.g. replay start 1000 with start 5000 opens the dialog, while replay start 0 or 6000 sends
     * the channel id straight to box selection.
     */
    private void startRecording(Broadcast recording) {
        if (recording.getReplayServiceStartTime() > 0 && recording.getReplayServiceStartTime() < recording.getStartMillis()) {
            // Show PlayOnTv Dialog
            PlayOnTvDialog.show(fragment, new PlaybackCheckCallback(this, recording));
        } else {
            sendCommandByDevice(String.valueOf(recording.getChannelId()));
        }
    }

    /**
     * Path for broadcasts outside their window and for kinds never checked against one. After
     * validation, a kind without a strategy (such as 22) goes to the hub with offset 0; otherwise
     * the loadRecording result is chained and finally handed a PlaybackStatusObserver, which picks
     * the offset from the bookmark.
     */
    private void requestRecording(Broadcast recording) {
        if (validateRecordingTime(recording)) {
            OffsetStrategy strategy = selectStrategy(recording);
            if (strategy == null) {
                sendCommandViaHub(recording.getKind(), recording.getId(), 0, recording.getDomainType());
            } else {
                strategy.loadRecording().
                        b(c.a.i.a_2.b()).
                        a(c.a.a.b.b_2.a()).
                        a(new PlaybackStatusObserver(this, strategy, recording));
            }
        }
    }

    /**
     * Called by PlaybackStatusObserver with an offset taken from a saved position;
     * RecordingConfirmCallback then sends either that offset or 0 through the hub.
     */
    void checkFeatureAccess(Broadcast recording, long offset, BookmarkEntry bookmark) {
        ContinueWatchingDialog.show(fragment, new RecordingConfirmCallback(this, recording, offset, bookmark));
    }

    // === Validation ===

    private boolean validateRecordingTime(Broadcast recording) {
        // Only kinds 5, 18 and 20 are checked here; kind 8, even with domain type 2, and every
        // other kind return true.
        switch (recording.getKind()) {
            case 5:
            case 18:
            case 20:
                // A replay start of 0 leads to the activation screen; one at or after the
                // broadcast start, e.g. 6000 against a start of 5000, leads to the not-ready
                // message with that time. Both return false, which stops requestRecording.
                if (recording.getReplayServiceStartTime() == 0) {
                    ReplayActivationFragment.showReplayActivation(fragment, true);
                    return false;
                } else if (recording.getReplayServiceStartTime() >= recording.getStartMillis()) {
                    PlaybackDialogs.replayNotReady(context, recording.getReplayServiceStartTime());
                    return false;
                }
                break;
        }
        return true;
    }

    // === Offset Strategy ===

    OffsetStrategy selectStrategy(Broadcast r) {
        // Maps the kind to how the start offset is computed: 1 live, 5/18/20 catch-up, 8 catch-up
        // only for domain type 2, 21 from the beginning. Any other kind returns null, which both
        // callers treat as offset 0.
        switch (r.getKind()) {
            case 1:
                return new LiveStrategy(r);
            case 5:
            case 18:
            case 20:
                return new CatchUpStrategy(r);
            case 8:
                return r.getDomainType() == 2 ? new CatchUpStrategy(r) : new LiveStrategy(r);
            case 21:
                return new BeginningStrategy(r);

            default:
                return null;
        }
    }

    // === Broadcast Check ===

    void checkRecordingAllowed(Broadcast recording) {
        // While SessionExpiry is active a click does nothing at all.
        if (SessionExpiry.isActive()) return;

        // Stays false for kinds not listed below, e.g. 1, 21 and 22, so those always go through
        // requestRecording.
        boolean allowed = false;

        // Kinds 5 and 20, and kind 8 with domain type 2, share the same two margins; kind 18
        // passes zero margins to isWithinWindow.
        switch (recording.getKind()) {
            case 5:
            case 20:
                allowed = PlaybackUtils.
                        isWithinWindow(recording.getStartMillis(), recording.getEndMillis(), 900000L, 600000L);
                break;
            case 8:
                if (recording.getDomainType() == 2) {
                    allowed = PlaybackUtils.
                            isWithinWindow(recording.getStartMillis(), recording.getEndMillis(), 900000L, 600000L);
                }
                break;
            case 18:
                allowed = PlaybackUtils.
                        isWithinWindow(recording.getStartMillis(), recording.getEndMillis(), 0L, 0L);
                break;
        }

        // Inside the window the channel route is used; outside it the broadcast itself is
        // validated and played at a computed offset.
        if (allowed) {
            startRecording(recording);
        } else {
            requestRecording(recording);
        }
    }

    // === Box Selection ===

    final void sendCommandViaHub(int kind, String id, long offset, int domainType) {
        // StandbyCommandCallback calls dispatchCommand with these four values once a box is
        // picked; nothing is sent before that.
        TvBoxSelectionDialog.show(
                fragment,
                1,
                new StandbyCommandCallback(this, kind, id, offset, domainType)
        );
    }

    /**
     * Callers pass a channel id here; after selection DeviceCommandCallback calls routeByStatus
     * with the current session.
     */
    public void sendCommandByDevice(String commandType) {
        TvBoxSelectionDialog.show(fragment, 1, new DeviceCommandCallback(this, commandType));
    }

    /**
     * Acts only on a non-null session whose power state is Standby or Active, compared ignoring
     * case: Standby powers the box on and runs cancelRecording from the completion callback,
     * Active runs it at once, and any other or null state sends nothing.
     */
    void routeByStatus(Notification2 notification, String channel) {
        if (notification == null) return;

        if (notification.getProperties().getPowerState() != null && notification.getProperties().getPowerState().equalsIgnoreCase("Standby")) {
            // Wake up the STB if it's in standby mode
            RemoteManager.getInstance().powerOn(new StringCommandRunnable(this, channel));
        } else if (notification.getProperties().getPowerState() != null && notification.getProperties().getPowerState().equalsIgnoreCase("Active")) {
            cancelRecording(channel);
        }
    }

    // === Recording Operations ===

    void cancelRecording(String sourceId) {
        // Starts the given channel on the box through playbackService; the attached
        // CommandSentLogger writes "command sent" under TAG.
        ServiceLocator.playbackService.startChannel(String.valueOf(sourceId)).
                c(new CommandSentLogger(this));
    }

    /**
     * date is in whole seconds, as converted by executeCommand; the response goes to
     * DeleteResultIgnorer and is dropped.
     */
    private void scheduleRecording(String channelName, long date) {
        ServiceLocator.playbackService.
                startReplay(channelName, date).
                c(new DeleteResultIgnorer(this));
    }

    /**
     * Like scheduleRecording but through startFeature; used for kind 1 and for kind 8 outside
     * domain type 2.
     */
    private void cancelRecordingAt(String seriesId, long date) {
        ServiceLocator.playbackService.
                startFeature(seriesId, date).
                c(new VoidResultIgnorer(this));
    }

    // === Command Dispatch ===

    final void executeCommand(int kind, String id, long offset, int recordingType) {
        // Offsets arrive in milliseconds and are truncated to whole seconds, e.g. 90500 becomes 90
        // and 999 becomes 0.
        long seconds = (long) (offset / 1000.0);
        // Kinds not listed here, such as 2, fall through and send nothing; kind 22 ignores the
        // offset.
        switch (kind) {
            case 1:
                cancelRecordingAt(id, seconds);
                break;
            case 5:
            case 18:
            case 20:
                scheduleRecording(id, seconds);
                break;
            case 8:
                // recordingType is the domain type carried from the Broadcast (0 when sendCommand
                // is used), so 2 picks replay and anything else picks startFeature.
                if (recordingType == 2) {
                    scheduleRecording(id, seconds);
                }else {
                    cancelRecordingAt(id, seconds);
                }
                break;
            case 21:
                ServiceLocator.playbackService.
                        startRecording(id, seconds).
                        c(new ConfirmResultIgnorer(this));
                break;
            case 22:
                ServiceLocator.playbackService.
                        startTrailer(id).
                        c(new CancelResultIgnorer(this));
                break;
        }
    }

    final void dispatchCommand(int kind, String id, long offset, int type) {
        // The session is read at dispatch time, after box selection, rather than when the click
        // happened.
        Notification2 notification = ServiceLocator.playbackService.getSession();
        if (notification == null) return;

        // Same power-state rule as routeByStatus: Standby defers executeCommand to
        // StandbyCommandRunnable after powerOn, Active runs it now, and any other state or a
        // missing session sends nothing.
        if (notification.getProperties().getPowerState() != null && notification.getProperties().getPowerState().equalsIgnoreCase("Standby")) {
            // Wake up the STB if it's in standby mode
            RemoteManager.getInstance().powerOn(new StandbyCommandRunnable(this, kind, id, offset, type));
        } else if (notification.getProperties().getPowerState() != null && notification.getProperties().getPowerState().equalsIgnoreCase("Active")) {
            executeCommand(kind, id, offset, type);
        }
    }

    // === Singleton ===

    private RecordingController() {
    }

    /**
     * Creates the shared instance on the first call and returns the same one afterwards.
     */
    public static RecordingController getInstance() {
        if (instance == null) {
            instance = new RecordingController();
        }
        return instance;
    }

    // === Setters ===

    public void setContext(Context context) {
        // Needed before validateRecordingTime can show the not-ready message.
        this.context = context;
    }

    public void setFragment(android.support.v4.app.t fragment) {
        // Must be set before any click, since every dialog in the flow is shown with it.
        this.fragment = fragment;
    }

    // === Binding Overloads ===

    public void bindPlayOnTvButton(ImageView imageView, View container, int marginResId, boolean changeToVisible, Broadcast recording) {
        // A missing view or broadcast leaves the views untouched.
        if (imageView == null || container == null || recording == null) {
            return;
        }

        // The button is hidden and the container's listener cleared when the session has expired,
        // PlaybackChecker matches this broadcast id, or a special entitlement is present; these
        // checks win over changeToVisible.
        if (SessionExpiry.isActive() || PlaybackChecker.getInstance().matches(recording.getId()) || EntitlementUtils.hasSpecialEntitlement() ) {
            imageView.setVisibility(View.GONE);
            container.setOnClickListener(null);
            return;
        }

        // 0 keeps the image the view already has.
        if (marginResId != 0) {
            imageView.setImageResource(marginResId);
        }

        // When shown, the listener goes on the image, not the container, and the container's
        // existing listener is left unchanged.
        if (!changeToVisible) {
            imageView.setVisibility(View.GONE);
            container.setOnClickListener(null);
        } else {
            imageView.setVisibility(View.VISIBLE);
            imageView.setContentDescription(imageView.getContext().getResources().getString(com.dorvovex.tv2.R.string.acc_play_on_tv));
            imageView.setOnClickListener(new PlayOnTvClickListener(this, "play-on-tv", "detail", recording));
        }
    }

    /**
     * Program items are forced to kind 5, so they take the catch-up path with its replay checks.
     */
    public void bindPlayOnTvButton(ImageView imageView, View container, int marginResId, boolean changeToVisible, ProgramInfo programInfo) {
        if (programInfo == null)
            return;
        Broadcast broadcast = ItemMapper.fromProgramItem(programInfo);
        if (broadcast == null)
            return;
        broadcast.setKind(5);
        bindPlayOnTvButton(imageView, container, marginResId, changeToVisible, broadcast);
    }

    /**
     * The mapped broadcast keeps whatever kind the mapper set, and a null result is stopped by the
     * null check of the Broadcast overload.
     */
    public void bindPlayOnTvButton(ImageView imageView, View container, int marginResId, boolean changeToVisible, Asset asset) {
        if (asset == null)
            return;
        Broadcast broadcast = ItemMapper.fromMovieItem(asset);
        bindPlayOnTvButton(imageView, container, marginResId, changeToVisible, broadcast);
    }

    /**
     * Recording entries use kind 21, which selects BeginningStrategy and startRecording.
     */
    public void bindPlayOnTvButton(ImageView imageView, View container, int marginResId, boolean changeToVisible, BroadcastEvent broadcastEvent) {
        if (broadcastEvent == null)
            return;
        Broadcast broadcast = ItemMapper.fromRecordingEntry(broadcastEvent);
        if (broadcast == null)
            return;
        broadcast.setKind(21);
        bindPlayOnTvButton(imageView, container, marginResId, changeToVisible, broadcast);
    }

    /**
     * Grouped recordings are treated as kind 21, the same as single entries.
     */
    public void bindPlayOnTvButton(ImageView imageView, View container, int marginResId, boolean changeToVisible, Recording recording) {
        if (recording == null)
            return;
        Broadcast broadcast = ItemMapper.fromRecordingGroup(recording);
        if (broadcast == null)
            return;
        broadcast.setKind(21);
        bindPlayOnTvButton(imageView, container, marginResId, changeToVisible, broadcast);
    }

    /**
     * Skips the click flow: no window check or validation, and domain type 0, so kind 8 goes to
     * startFeature; activeMillis is the offset in milliseconds.
     */
    public void sendCommand(long activeMillis, int kind, String id) {
        sendCommandViaHub(kind, id, activeMillis, 0);
    }
}
