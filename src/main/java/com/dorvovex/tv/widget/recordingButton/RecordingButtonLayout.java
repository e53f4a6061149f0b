/*
 * Hosts the recording action buttons for one program and carries out the actions they trigger.
 * bindRecording loads the option list through RecordingOptionsLoader. RecordingOptionsObserver
 * then clears the views and calls populateButtons, and the buttons report back through
 * RecordingActionCallback into openDetails, loadContainer, toggleArchive, confirmDelete and
 * requestRecordingState. The archive, unarchive and record requests finish in observer classes
 * that notify the PlaybackCallback and show a snackbar. Subscriptions handed in by
 * RecordingOptionsObserver collect in disposables and are disposed when the view leaves its
 * window.
 */
package com.dorvovex.tv.widget.recordingButton;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;

import com.dorvovex.tv.recording.model.BroadcastEvent;
import com.dorvovex.tv.recording.model.RecordingSchedule;
import com.dorvovex.tv.recording.model.RetentionInfo;
import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.util.DisposableList;
import com.dorvovex.tv.util.LoggingObserver;
import com.dorvovex.tv.util.PlaybackUtils;
import com.dorvovex.tv.dialog.PlaybackDialogs;
import com.dorvovex.tv.dialog.RecordingDialogs;
import com.dorvovex.tv.feature.base.detail.PlaybackCallback;
import com.dorvovex.tv.feature.base.download.PlaybackActions;
import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.tracking2.NavigationTracker;
import com.dorvovex.tv.tracking.playback.LearningActionsReporter;
import com.dorvovex.tv.detail.ProgramInfo;
import com.dorvovex.tv.replay.activation.ReplayActivationFragment;
import com.dorvovex.tv.widget.button.DownloadButton;
import com.dorvovex.tv.widget.button.ShareButton;
import com.dorvovex.tv2.R;

import java.util.ArrayList;
import java.util.List;

public class RecordingButtonLayout extends LinearLayout {

    /**
     * Filled by RecordingOptionsObserver with the subscription for each option load;
     * onDetachedFromWindow disposes them all.
     */
    DisposableList disposables = new DisposableList();

    /**
     * Set by populateButtons whenever option 3 is drawn as its own button; removeAllViews does not
     * clear it, so it keeps the last one created.
     */
    private DownloadButton downloadButton;
    /**
     * Holds the ShareButton created for option 8.
     */
    private ShareButton recordButton;

    public RecordingButtonLayout(Context context) {
        super(context);
    }

    public RecordingButtonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecordingButtonLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RecordingButtonLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Reports the scheduling to LearningActionsReporter, then sends unscheduleRecording with true.
     * RecordAddedObserver handles completion with the added snackbar and the record tracking
     * event.
     */
    private void recordShow(ProgramInfo show, PlaybackCallback listener) {
        LearningActionsReporter.reportScheduleRecording(show.getId(), getContext());
        ServiceLocator.recordingManager
                .unscheduleRecording(show.getId(), true)
                .b(c.a.i.a_2.b())
                .a(c.a.a.b.b_2.a())
                .a(new RecordAddedObserver(this, listener, show));
    }

    /**
     * Plays the program if it is streamable, removes its download otherwise.
     * @param programId ID of the program
     */
    final void openDetails(final String programId) {
        if(PlaybackActions.isStreamable(programId)) {
            PlaybackActions.playWithConfirm(programId, getContext(), null);
        } else {
            PlaybackActions.removeDownload(programId);
        }
    }

    /**
     * Builds a one-element RetentionInfo list for the schedule's first event and flips that
     * event's archive state. An archived event goes through applyRecordingUpdates with
     * UnarchiveObserver and the cancel-archiving event; any other goes through
     * applyRetentionChanges with ArchiveObserver and archive-episode. The schedule must hold at
     * least one event, because get(0) is called without a check.
     */
    void toggleArchive(final String programId, Pair<List<Integer>, RecordingSchedule> state, PlaybackCallback listener) {
        RetentionInfo info = new RetentionInfo();
        // Schedule type 4 marks the retention entry as by reference.
        if(state.second.getType() == 4) {
            info.setByReference(true);
        }
        BroadcastEvent bcast = state.second.getEvents().get(0);
        info.setIdentifier(bcast.getBroadcastId());
        List<RetentionInfo> list = new ArrayList<>();
        list.add(info);
        c.a.k request;
        LoggingObserver<Object> callback;
        if(bcast.isArchived()) {
            trackEvent("cancel-archiving", "recordings");
            request = ServiceLocator.recordingManager
                    .applyRecordingUpdates(list)
                    .b(c.a.i.a_2.b())
                    .a(c.a.a.b.b_2.a());
            callback = new UnarchiveObserver(this, listener, programId);
        } else {
            trackEvent("archive-episode", "recordings");
            request = ServiceLocator.recordingManager
                    .applyRetentionChanges(list)
                    .b(c.a.i.a_2.b())
                    .a(c.a.a.b.b_2.a());
            callback = new ArchiveObserver(this, listener, programId);
        }
        // Both branches end on the same completion path, so the request is subscribed once after
        // the choice.
        request.a(callback);
    }

    /**
     * Decides what a record button press does. When active, a show recording (season 0 and no
     * global or series ID) whose first event action is above 2 is unscheduled; any other active
     * show returns without acting. When inactive, replay availability is checked first, then a
     * show recording goes to confirmDelete or recordShow. Every series case, active or not, falls
     * through to RecordingBottomSheet.
     */
    final void handleRecordingClick(String programId, Pair<List<Integer>, RecordingSchedule> state, PlaybackCallback listener, ProgramInfo info, boolean isActive, boolean isEncrypted) {
        if(isActive) {
            // stop recording ongoing
            if(info.getSeasonNumber() == 0 &&
                    info.getGlobalSeriesId() == null &&
                    info.getSeriesId() == null) {
                // show recording
                if(state.second.getEvents() != null &&
                        state.second.getEvents().size() > 0 &&
                        state.second.getEvents().get(0).getAction() > 2) {
                    final String remove = getContext().getString(R.string.program_recording_deleted);
                    // option to cancel
                    trackEvent("cancel-show", "recordings");
                    String message;
                    // The schedule-level action, not the event's, picks the text: action 3 gives
                    // the cancelled message, anything else gives the deleted one.
                    if(state.second.getAction() == 3) {
                        message = getContext().getString(R.string.program_recording_cancelled);
                    } else {
                        message = remove;
                    }
                    // Unlike recordShow, this call passes false, and RemoveRecordingObserver
                    // receives the chosen message.
                    ServiceLocator.recordingManager
                            .unscheduleRecording(info.getId(), false)
                            .b(c.a.i.a_2.b())
                            .a(c.a.a.b.b_2.a())
                            .a(new RemoveRecordingObserver(this, listener, info, message));
                }
                return;
            }
        } else {
            // record
            if(PlaybackUtils.checkItemWindowState(info, 0L, 0L) == 0 &&
                    info.getReplayServiceStartTime() <= 0) {
                try {
                    // The cast works only when the host is MainActivity; for any other host the
                    // catch turns the press into a plain return.
                    ReplayActivationFragment.showReplayActivation(((MainActivity) getContext()).k(), true);
                } catch (ClassCastException ignore) {
                    // not hosted by the main activity
                }
                return;
            }
            // A replay service start at or after the program's end means the replay isn't ready;
            // for example, start 2000 with end 1500 shows the dialog with 2000.
            if(info.getReplayServiceStartTime() >= info.getEndMillis()) {
                PlaybackDialogs.replayNotReady(getContext(), info.getReplayServiceStartTime());
                return;
            }

            if(info.getSeasonNumber() == 0 &&
                    info.getGlobalSeriesId() == null &&
                    info.getSeriesId() == null) {
                // show recording
                if(state.second.getEvents() != null &&
                        state.second.getEvents().size() > 0 &&
                        state.second.getEvents().get(0).getAction() > 1) {
                    // At this point an event already exists. Action exactly 2 on an encrypted
                    // program does nothing; action 2 unencrypted, or action 3 and above, asks to
                    // delete. Either way the method returns without recording.
                    if(!(isEncrypted &&
                            state.second.getEvents().get(0).getAction() == 2)) {
                        confirmDelete(programId, state, listener);
                    }
                    return;
                }
                // record
                recordShow(info, listener);
                return;
            }
        }
        // series recording
        RecordingBottomSheet.show(((MainActivity) getContext()).k(), info, state.second, listener);
    }

    /**
     * Combines the program's EPG item with the channel map through RecordingStatusCombiner. The
     * result goes to RecordingStatusObserver together with the original state, the listener and
     * both flags.
     */
    void requestRecordingState(final String programId, Pair<List<Integer>, RecordingSchedule> state, PlaybackCallback listener, boolean isActive, boolean isEncrypted) {
        c.a.k.a(
                ServiceLocator.epgService.getItemsByIds(programId),
                ServiceLocator.channelManager.getChannelMap(),
                new RecordingStatusCombiner(this)
        )
                .a(c.a.a.b.b_2.a())
                .b(c.a.i.a_2.b())
                .a(new RecordingStatusObserver(this, programId, state, listener, isActive, isEncrypted));
    }

    void trackEvent(String type, String tab) {
        NavigationTracker.getInstance().trackState(type, tab, null);
    }

    /**
     * Shows the layout only when there is at least one option, then adds up to three views in list
     * order. With more than three options, the third slot becomes a show-more button (state 6);
     * for example, [1,5,4,8] gives buttons for 1 and 5, then show-more. Option 3 becomes a
     * DownloadButton, option 8 a ShareButton and any other value a RecordingImageButton. Views are
     * appended to the existing children, so callers clear the layout first.
     */
    void populateButtons(List<Integer> state, RecordingImageButton.RecordingActionListener callback, String programId) {
        if(0 < state.size()) {
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
        }
        for(int i = 0; i < 3 && i < state.size(); i++) {
            View button;
            if(i == 2) {
                if(state.size() > 3) {
                    RecordingImageButton button2 = new RecordingImageButton(getContext());
                    button = button2;
                    button2.updateState(6, callback);
                    // The sheet gets the whole list, including the two options already shown
                    // inline.
                    button2.setOnClickListener(new ShowMoreClickListener(this, state, callback));
                    addView(button);
                    // continue skips the shared addView below, because this button has already
                    // been added.
                    continue;
                } else {
                    // With exactly three options, the third is built the same way as the first
                    // two.
                    RecordingImageButton button2 = new RecordingImageButton(getContext());
                    if(state.get(i) == 3) {
                        downloadButton = new DownloadButton(getContext(),programId,callback);
                        button = downloadButton;
                    }else if(state.get(i) == 8){
                        recordButton = new ShareButton(getContext(),programId,callback);
                        button = recordButton;
                    }else {
                        button2.updateState(state.get(i), callback);
                        button = button2;
                    }
                }
            } else {
                RecordingImageButton button2 = new RecordingImageButton(getContext());
                if (state.get(i) == 3) {
                    downloadButton = new DownloadButton(getContext(), programId, callback);
                    button = downloadButton;
                } else if (state.get(i) == 8) {
                    recordButton = new ShareButton(getContext(), programId, callback);
                    button = recordButton;
                } else {
                    button2.updateState(state.get(i), callback);
                    button = button2;
                }
            }
            addView(button);
        }
    }

    /**
     * Loads the container of the program and shares its link.
     * @param programId ID of the program
     */
    final void loadContainer(String programId) {
        ServiceLocator.epgService.getDetail(programId)
                .b(c.a.i.a_2.b())
                .a(c.a.a.b.b_2.a())
                .a(new ContainerObserver(this));
    }

    /**
     * Titles the dialog with the first event's title, or with its episode title for event types 1
     * and 2 when one exists. The deletion itself runs in DeleteRecordingClickListener after the
     * user confirms. The schedule must have at least one event.
     */
    final void confirmDelete(String programId, Pair<List<Integer>, RecordingSchedule> state, PlaybackCallback listener) {
        BroadcastEvent show = state.second.getEvents().get(0);
        String name = show.getTitle();
        if((show.getType() == 1 || show.getType() == 2) && show.getEpisodeTitle() != null) {
            name = show.getEpisodeTitle();
        }
        RecordingDialogs.deleteConfirmationDialog(getContext(), name, new DeleteRecordingClickListener(this, state, listener, programId));
    }

    /**
     * Requests the available options and shows the matching buttons.
     * @param programId ID of the program
     * @param mode Button display mode
     * @param listener Listener for callback execution
     */
    public void bindRecording(String programId, boolean isSeries, int mode, boolean isEncrypted, PlaybackCallback listener) {
        // isSeries also reaches RecordingTypeMapper, where true drops the download, 5, archive and
        // 8 codes; RecordingOptionsObserver keeps it as forceDownload.
        RecordingOptionsLoader.loadOptions(programId, isSeries, mode, isEncrypted)
                .b(c.a.i.a_2.b())
                .a(c.a.a.b.b_2.a())
                .a(new RecordingOptionsObserver(this, programId, listener, isSeries, mode));
    }

    /**
     * Null until a bind draws option 3 as its own button.
     */
    public DownloadButton getDownloadButton() {
        return downloadButton;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Disposing here stops pending option loads from rebuilding buttons on a detached view.
        disposables.disposeAll();
    }
}
