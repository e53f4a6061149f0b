/*
 * Combines one value from each of six sources into a Series: the program, its recording schedule,
 * a map of localized titles, the channel list, asset details and the subscription. A channel
 * lookup by id and a root series recording are built first, and an entitlement flag is read.
 * GuideRepository.buildSchedule then assembles the Series from all of them.
 */
package com.dorvovex.tv.guide;

import android.util.SparseArray;

import com.dorvovex.tv.asset.model.AssetDetails;
import com.dorvovex.tv.content.model.LocalizedTitle;
import com.dorvovex.tv.feature.recording.Recording;
import com.dorvovex.tv.feature.recording.RecordingItemMapper2;
import com.dorvovex.tv.guide.model.Program;
import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.recording.model.RecordingSchedule;
import com.dorvovex.tv.subscription.model.Subscription;
import com.dorvovex.tv.util.EntitlementUtils;

import java.util.List;
import java.util.Map;

import io.reactivex.functions.Function6;

class ProgramDetailCombiner implements Function6<Program, RecordingSchedule, Map<String, LocalizedTitle>, List<Channel>, List<AssetDetails>, Subscription, Series> {
    final GuideRepository owner;

    ProgramDetailCombiner(GuideRepository owner) {
        this.owner = owner;
    }

    @Override
    public Series apply(Program program, RecordingSchedule recordingSchedule, Map<String, LocalizedTitle> launchers, List<Channel> channels, List<AssetDetails> assetDetails, Subscription source) throws Exception {
        // Keyed by channel id; a repeated id keeps the last channel put.
        SparseArray<Channel> channelMap = new SparseArray<>();
        for (Channel channel : channels) {
            channelMap.put(channel.getId(), channel);
        }

        Recording rootRecording = RecordingItemMapper2.buildSeriesItem(recordingSchedule, launchers, channels);

        // Stays false if the entitlement check throws, so the schedule is still built.
        boolean teleclubUser = false;
        try {
            teleclubUser = EntitlementUtils.hasSpecialEntitlement();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return owner.buildSchedule(program, rootRecording, launchers, channelMap, source, assetDetails, teleclubUser);
    }
}
