/*
 * Sheet that offers recording actions for one broadcast, in three rows: episode, season and
 * series. show packs the program and its recording schedule into a bundle; c reads them back into
 * the broadcast and recording fields, and e writes them out again. a inflates the layout and binds
 * each row with an add or cancel listener, depending on the schedule. Season and series rows with
 * a global series id are bound later, when a lookup by that id returns. The listeners and
 * callbacks read broadcast and actions straight from this sheet and call canRecord before they add
 * anything.
 */
package com.dorvovex.tv.widget.recordingButton;

import android.app.Dialog;
import android.os.Bundle;
import android.support.design.widget.x;
import android.support.v4.app.t;
import android.view.View;
import android.widget.TextView;

import com.dorvovex.tv.app.DateUtils;
import com.dorvovex.tv.app.RecordingStatus;
import com.dorvovex.tv.tracking2.TrackedClickListener;
import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.recording.model.RecordingSchedule;
import com.dorvovex.tv.util.PlaybackUtils;
import com.dorvovex.tv.dialog.PlaybackDialogs;
import com.dorvovex.tv.feature.base.detail.PlaybackCallback;
import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.detail.ProgramInfo;
import com.dorvovex.tv.replay.activation.ReplayActivationFragment;
import com.dorvovex.tv2.R;

public class RecordingBottomSheet extends x {

    private static final String fragmentTag = "com.dorvovex.tv.widget.recordingButton.J";

    /**
     * Status 3 from getChannelRecordingState shows cancel-series; any other status shows
     * record-series.
     */
    void bindSeriesAction(View view, RecordingSchedule s) {
        View target;
        TrackedClickListener click;
        int status = RecordingStatus.getChannelRecordingState(broadcast.getChannelId(), s);
        if (status == 3) {
            // The label is set only when resources exist, but a listener is attached in either
            // case.
            if (getContext() != null && getContext().getResources() != null) {
                String text = getContext().getResources().getString(R.string.cancel_series);
                ((TextView)view.findViewById(R.id.text_series)).setText(text);
            }
            target = view.findViewById(R.id.text_series);
            // The two strings are the parent and action names handed to the tracked listener.
            click = new CancelSeriesClick(this, "cancel-series", "recordings");
        } else {
            if (getContext() != null && getContext().getResources() != null) {
                String text = getContext().getResources().getString(R.string.record_series);
                ((TextView)view.findViewById(R.id.text_series)).setText(text);
            }
            target = view.findViewById(R.id.text_series);
            click = new AddSeriesClick(this, "series", "record");
        }
        target.setOnClickListener(click);
    }

    /**
     * Takes the schedule as a parameter, so it works both with the sheet's own recording and with
     * one loaded later.
     */
    void bindSeasonAction(View view, RecordingSchedule s) {
        View target;
        TrackedClickListener click;
        // When isRecordingAllowed returns true the row offers to cancel the season; when it
        // returns false, it offers to record it.
        if (RecordingStatus.isRecordingAllowed(broadcast.getChannelId(), broadcast.getSeasonNumber(), broadcast.getSeriesId(), s)) {
            if (getContext() != null && getContext().getResources() != null) {
                // For season 5, {SEASON_NUMBER} becomes 5 in the label.
                String text = getContext().getResources().getString(R.string.cancel_season).replace("{SEASON_NUMBER}", String.valueOf(broadcast.getSeasonNumber()));
                ((TextView)view.findViewById(R.id.text_season)).setText(text);
            }
            target = view.findViewById(R.id.text_season);
            click = new CancelSeasonClick(this, "cancel-season", "recordings");
        } else {
            if (getContext() != null && getContext().getResources() != null) {
                String text = getContext().getResources().getString(R.string.record_season).replace("{SEASON_NUMBER}", String.valueOf(broadcast.getSeasonNumber()));
                ((TextView)view.findViewById(R.id.text_season)).setText(text);
            }
            target = view.findViewById(R.id.text_season);
            click = new AddSeasonClick(this, "season", "record");
        }
        target.setOnClickListener(click);
    }

    /**
     * Decides only from the first event in the recording schedule. Recording must be set before
     * this runs, since it is read without a null check.
     */
    private void bindBroadcastButton(View view) {
        View target;
        TrackedClickListener how;
        int resId = R.string.record_episode;

        // An action of 1 or less, or no events at all, leads to the add branch below.
        if (recording.getEvents() != null && recording.getEvents().size() > 0 && recording.getEvents().get(0).getAction() > 1) {
            // Action 3 offers to cancel the episode; any other action above 1, such as 2, hides
            // the row and leaves it without a listener.
            if (recording.getEvents().get(0).getAction() == 3) {
                view.findViewById(R.id.text_broadcast).setVisibility(View.VISIBLE);
                if (getContext() != null && getContext().getResources() != null) {
                    ((TextView)view.findViewById(R.id.text_broadcast)).setText(getContext().getResources().getText(R.string.cancel_episode));
                }
                target = view.findViewById(R.id.text_broadcast);
                how = new CancelRecordingClickListener(this, "cancel-episode", "recordings");
            } else {
                view.findViewById(R.id.text_broadcast).setVisibility(View.GONE);
                return;
            }
        } else {
            // A broadcast that has already started gets the add label in place of the record
            // label; the listener is the same for both.
            if (broadcast.getStartMillis() < DateUtils.currentTimeMillis()) {
                resId = R.string.add_episode;
            }
            view.findViewById(R.id.text_broadcast).setVisibility(View.VISIBLE);
            if (getContext() != null && getContext().getResources() != null) {
                ((TextView)view.findViewById(R.id.text_broadcast)).setText(getContext().getResources().getText(resId));
            }
            target = view.findViewById(R.id.text_broadcast);
            how = new AddRecordingClickListener(this, "episode", "record");
        }
        target.setOnClickListener(how);
    }

    /**
     * Season 0 hides the row; any other season number shows it.
     */
    private void bindSeasonSection(View view) {
        if (broadcast.getSeasonNumber() != 0) {
            view.findViewById(R.id.text_season).setVisibility(View.VISIBLE);
            if (broadcast.getGlobalSeriesId() != null) {
                // The row is bound when the lookup by global series id returns, through
                // RecordingLoadObserver given this sheet and the view.
                ServiceLocator.recordingManager.getRecordingByKey(broadcast.getGlobalSeriesId()).b(c.a.i.a_2.b()).a(c.a.a.b.b_2.a()).a(new RecordingLoadObserver(this, view));
                return;
            }
            // With no global series id, the row is bound at once from the schedule passed to show.
            bindSeasonAction(view, recording);
            return;
        }
        view.findViewById(R.id.text_season).setVisibility(View.GONE);
    }

    private void bindSeriesSection(View view) {
        // The row needs at least one of the two ids; with neither, it stays hidden and gets no
        // listener.
        if (broadcast.getGlobalSeriesId() == null && broadcast.getSeriesId() == null) {
            view.findViewById(R.id.text_series).setVisibility(View.GONE);
            return;
        }
        view.findViewById(R.id.text_series).setVisibility(View.VISIBLE);
        if (broadcast.getGlobalSeriesId() != null) {
            // Looks up the schedule by global series id; BroadcastRecordingCallback binds the row
            // with the result or falls back on error.
            ServiceLocator.recordingManager.getRecordingByKey(broadcast.getGlobalSeriesId()).b(c.a.i.a_2.b()).a(c.a.a.b.b_2.a()).a(new BroadcastRecordingCallback(this, view));
        } else {
            bindSeriesAction(view, recording);
        }
    }

    /**
     * Runs checkAvailable first; when it fails, isWithinQuota is skipped, so at most one of their
     * dialogs opens.
     */
    final boolean canRecord() {
        return checkAvailable() && isWithinQuota();
    }

    /**
     * Program and schedule go into the bundle under the same keys that c and e use. An
     * IllegalStateException from the last call is printed and the sheet is not shown.
     */
    public static void show(t fragmentManager, ProgramInfo program, RecordingSchedule schedule, PlaybackCallback callback) {
        Bundle arg = new Bundle();
        arg.putSerializable("extra_broadcast", program);
        arg.putSerializable("extra_recording", schedule);
        RecordingBottomSheet f = new RecordingBottomSheet();
        f.setPlaybackCallback(callback);
        f.m(arg);
        f.u(true);
        try {
            f.a(fragmentManager, fragmentTag);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
    /**
     * Shared with the listeners and callbacks, which read its ids, season number and start time.
     */
    ProgramInfo broadcast;

    /**
     * Schedule given at creation; also the fallback when a series lookup fails.
     */
    RecordingSchedule recording;

    @Override
    public void a(Dialog dialog, int i) {
        View info = View.inflate(getContext(), R.layout.fragment_recording_sheet, null);
        dialog.setContentView(info);
        dialog.setOnShowListener(new ViewSheetShowListener(this, info));
        ((TextView)info.findViewById(R.id.text_title)).setText(broadcast.getTitle());
        bindBroadcastButton(info);
        bindSeasonSection(info);
        bindSeriesSection(info);
    }

    /**
     * Receives the broadcast id through onPlay after each add or cancel completes.
     */
    PlaybackCallback actions;

    public void setPlaybackCallback(PlaybackCallback callback) {
        actions = callback;
    }

    @Override
    public void c(Bundle args) {
        super.c(args);
        Bundle savedInfo;
        if (args != null) {
            broadcast = (ProgramInfo)args.getSerializable("extra_broadcast");
            savedInfo = args;
        } else {
            if (U() == null) {
                return;
            }
            broadcast = (ProgramInfo)U().getSerializable("extra_broadcast");
            savedInfo = U();
        }
        recording = (RecordingSchedule)savedInfo.getSerializable("extra_recording");
    }

    @Override
    public void e(Bundle outState) {
        outState.putSerializable("extra_broadcast", broadcast);
        outState.putSerializable("extra_recording", recording);
        super.e(outState);
    }

    // Without an active replay service the sheet closes and replay activation is offered.
    private boolean checkAvailable() {
        // Fails only when checkItemWindowState returns 0 and there is no positive replay service
        // start time.
        if (PlaybackUtils.checkItemWindowState(broadcast, 0L, 0L) == 0 && broadcast.getReplayServiceStartTime() <= 0L) {
            if (getContext() != null) {
                try {
                    Ua();
                    // The context must be a MainActivity; otherwise the cast fails, the error is
                    // printed, and false is still returned.
                    ReplayActivationFragment.showReplayActivation(((MainActivity)getContext()).k(), true);
                } catch (ClassCastException e) {
                    e.printStackTrace();
                }
            }
            // Returns false even when there was no context to show anything with.
            return false;
        }
        return true;
    }

    private boolean isWithinQuota() {
        // Fails when the replay service starts at or after the broadcast ends; for example, a
        // start of 1000 with an end of 900 fails, and the dialog gets the start time 1000.
        if (broadcast.getReplayServiceStartTime() >= broadcast.getEndMillis()) {
            // Called before the context check, so it runs even when the dialog cannot be shown.
            Ua();
            if (getContext() != null) {
                PlaybackDialogs.replayNotReady(getContext(), broadcast.getReplayServiceStartTime());
            }
            return false;
        }
        return true;
    }
}
