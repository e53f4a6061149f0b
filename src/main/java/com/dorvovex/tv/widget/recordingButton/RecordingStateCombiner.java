/*
 * Joins the five results fetched by RecordingOptionsLoader into a flag saying whether recording
 * options apply, plus the schedule to build them from. A missing subscription, DVR feature, detail
 * or channel gives false with an empty schedule. Modes 4 and 2 add entitlement checks, and a
 * program older than the replay window with no scheduled events is rejected. As a side effect it
 * copies the channel's encryption flag onto the first event, which RecordingTypeMapper reads
 * later.
 */
package com.dorvovex.tv.widget.recordingButton;

import android.util.Pair;
import android.util.SparseArray;

import com.dorvovex.tv.content.model.ContentDetail;
import com.dorvovex.tv.recording.model.RecordingSchedule;
import com.dorvovex.tv.asset.model.AssetDetails;
import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.subscription.model.Subscription;
import com.dorvovex.tv.util.DateUtils;

import java.util.List;

final class RecordingStateCombiner implements c.a.d.g_2<ContentDetail, RecordingSchedule, Subscription, SparseArray<Channel>, List<AssetDetails>, Pair<Boolean, RecordingSchedule>> {

    final int mode;
    final String programId;

    RecordingStateCombiner(int mode, String programId) {
        this.mode = mode;
        this.programId = programId;
    }

    @Override
    public Pair<Boolean, RecordingSchedule> a(ContentDetail detail, RecordingSchedule recording, Subscription subscription, SparseArray<Channel> channelMap, List<AssetDetails> downloads) throws Exception {
        if(subscription == null || subscription.getFeatures() == null) {
            return new Pair<>(false, new RecordingSchedule());
        }

        if(!subscription.getFeatures().getHasDvr()) {
            return new Pair<>(false, new RecordingSchedule());
        }

        if(detail == null) {
            return new Pair<>(false, new RecordingSchedule());
        }

        Channel channel = channelMap.get(detail.getChannelId());
        if(channel == null) {
            return new Pair<>(false, new RecordingSchedule());
        }

        // The encryption flag comes from the first channel shape only.
        if(recording != null && recording.getEvents() != null && recording.getEvents().size() > 0 && channel.getChannelShapes() != null && !channel.getChannelShapes().isEmpty() ) {
            recording.getEvents().get(0).setOTTEncrypted(channel.getChannelShapes().get(0).isOttEncrypted());
        }

        // In mode 4, a program found in the downloads list is accepted at once. Otherwise an
        // enabled mode or a positive price rejects it, and anything left is accepted without the
        // replay-window check.
        if(mode == 4) {
            if(RecordingOptionsLoader.containsProgram(programId, downloads)) {
                return new Pair<>(true, recording);
            }
            // forcePlayable is true here and false in mode 2.
            int buttonType = RecordingOptionsLoader.computeButtonMode(detail, recording, subscription, channel, true);
            if(RecordingOptionsLoader.isModeEnabled(buttonType, channel)) {
                return new Pair<>(false, new RecordingSchedule());
            }
            if(detail.getPrice() > 0.0) {
                return new Pair<>(false, new RecordingSchedule());
            }
            return new Pair<>(true, recording);
        }

        if(mode == 2) {
            int buttonType = RecordingOptionsLoader.computeButtonMode(detail, recording, subscription, channel, false);
            if(RecordingOptionsLoader.isModeEnabled(buttonType, channel)) {
                return new Pair<>(false, new RecordingSchedule());
            }
        }

        // Replay window check: with now at 10,000,000 ms and a replay duration of 3,600,000 ms,
        // any program starting before 6,400,000 ms is rejected unless the schedule has events.
        if(DateUtils.now().getTime() - subscription.getFeatures().getReplayTvDuration() > detail.getStartMillis() &&
                (recording == null || recording.getEvents() == null || recording.getEvents().size() == 0) ) {
            return new Pair<>(false, new RecordingSchedule());
        }

        // Modes other than 2 and 4 reach here without any entitlement check.
        return new Pair<>(true, recording);
    }
}
