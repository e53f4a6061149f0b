/*
 * Builds the option list for a program and holds the checks that decide it. loadOptions joins five
 * sources in RecordingStateCombiner: the EPG item, recording info, subscription, channel map and
 * recordings list. The combiner yields a flag saying whether options apply, plus the schedule, and
 * RecordingTypeMapper maps that into button codes. The static helpers below are called from
 * RecordingStateCombiner.
 */
package com.dorvovex.tv.widget.recordingButton;

import android.util.Pair;

import com.dorvovex.tv.availability.RecordingAvailability;
import com.dorvovex.tv.content.model.ContentDetail;
import com.dorvovex.tv.recording.model.BroadcastEvent;
import com.dorvovex.tv.recording.model.RecordingSchedule;
import com.dorvovex.tv.asset.model.AssetDetails;
import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.subscription.model.Subscription;
import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.util.EntitlementUtils;

import java.util.List;

class RecordingOptionsLoader {

    static c.a.k<Pair<List<Integer>, RecordingSchedule>> loadOptions(final String programId, final boolean isSeries, final int mode, final boolean isEncrypted) {
        return c.a.k.a(
                ServiceLocator.epgService.getItemsByIds(programId),
                ServiceLocator.recordingManager.getRecordingInfo(programId),
                ServiceLocator.contentManager.getSubscription(),
                ServiceLocator.channelManager.getChannelMap(),
                ServiceLocator.contentManager.getRecordings(false),
                new RecordingStateCombiner(mode, programId))
                .b(c.a.i.a_2.b())
                .a(c.a.i.a_2.b())
                .b(new RecordingTypeMapper(isSeries, programId));
    }

    /**
     * Linear scan that compares each asset's subject with the program ID; an empty list gives
     * false.
     */
    static boolean containsProgram(String programId, List<AssetDetails> downloads) {
        for(AssetDetails details : downloads) {
            if(details.getSubject().equals(programId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Takes the first schedule event when there is one and null otherwise, then lets
     * RecordingAvailability compute the status from the program's times, the channel, the
     * subscription features and that event. subscription must be non-null; RecordingStateCombiner
     * checks this before calling.
     */
    static int computeButtonMode(ContentDetail detail, RecordingSchedule schedule, Subscription subscription, Channel channel, boolean forcePlayable) {
        BroadcastEvent bcast = null;
        if(schedule != null && schedule.getEvents() != null && schedule.getEvents().size() > 0) {
            bcast = schedule.getEvents().get(0);
        }
        return RecordingAvailability.getStatus(
                detail.getStartMillis(),
                detail.getEndMillis(),
                channel,
                subscription.getFeatures(),
                bcast,
                forcePlayable);
    }

    /**
     * A true result makes RecordingStateCombiner return no options. Types 4, 5 and 8 always give
     * true, types 0, 2, 3 and 7 give the special entitlement flag, and every other type gives
     * false; channel is not read.
     */
    static boolean isModeEnabled(int buttonType, Channel channel) {
        boolean special = EntitlementUtils.hasSpecialEntitlement();
        switch (buttonType) {
            case 0:
            case 2:
            case 3:
            case 7:
                break;
            case 4:
            case 5:
            case 8:
                special = true;
                break;
            default:
                special = false;
                break;
        }
        return special;
    }
}
