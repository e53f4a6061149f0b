/*
 * Resolves a selected channel entry into a ProgramInfo for the observer, preferring a
 * replay-available item on the selected channel and otherwise one on another channel picked by
 * language. A plain ChannelEntry is first reloaded through loadFromContent and re-enters
 * resolveChannel as a ProgramInfo via ChannelInfoSubscriber. A ProgramInfo is checked for a series
 * id and the time window. It is then combined with the channel map and the subscription through
 * ChannelRecordingCombiner, which calls pickRecordingForChannel and stores the pick in
 * cachedChannel. lastSelectedChannel and cachedChannel let a repeat request for the same id reuse
 * that pick.
 */
package com.dorvovex.tv.app;

import android.util.SparseArray;

import c.a.k;
import c.a.o;

import com.dorvovex.tv.content.model.ContentDetail;
import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.subscription.model.Features;
import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.availability.RecordingAvailability;
import com.dorvovex.tv.util.LanguageUtils;
import com.dorvovex.tv.util.StringUtils;
import com.dorvovex.tv.session.ChannelEntry;
import com.dorvovex.tv.detail.ProgramInfo;

import java.util.List;

public class ChannelPlaybackResolver {

    /**
     * Holds the last pick for lastSelectedChannel. ChannelRecordingCombiner writes it, and it is
     * cleared whenever a different id is selected. A null pick leaves it null, so the next call
     * fetches again.
     */
    static ChannelEntry cachedChannel;
    private static ChannelEntry lastSelectedChannel;

    public static void resolveChannel(o<ChannelEntry> observer, ChannelEntry channelInfo) {
        if (channelInfo != null && !StringUtils.isNullOrBlank(channelInfo.getId())) {
            if (!(channelInfo instanceof ProgramInfo)) {
                loadFromContent(observer, channelInfo);
                return;
            }

            // A ProgramInfo without a series id, or one outside isWithinWindow, returns without
            // sending anything to the observer.
            if ((channelInfo instanceof ProgramInfo) && ((ProgramInfo) channelInfo).getSeriesId() == null) {
                return;
            }

            if (!isWithinWindow(channelInfo)) {
                return;
            }

            // Selection is compared by id, so a different object with the same id still reuses the
            // cached pick.
            if (lastSelectedChannel == null || !channelInfo.getId().equals(lastSelectedChannel.getId())) {
                cachedChannel = null;
                lastSelectedChannel = channelInfo;
            }

            k<ChannelEntry> source = cachedChannel == null
                    ? k.a(
                    ServiceLocator.epgService.getMinimalItemsById(channelInfo.getId()),
                    ServiceLocator.channelManager.getChannelMap(),
                    ServiceLocator.contentManager.getSubscription(),
                    new ChannelRecordingCombiner(channelInfo))
                    : k.b(cachedChannel);

            source.b(c.a.i.a_2.b())
                    .a(c.a.a.b.b_2.a())
                    .a(observer);
        }
    }

    static ChannelEntry pickRecordingForChannel(List<ContentDetail> recordings, SparseArray<Channel> channelsCache, Features subscription, ChannelEntry selectedChannel) {

        // The selected channel and the channel of every recording must be present in
        // channelsCache, because each get() result is dereferenced directly.
        final List<String> languages = channelsCache.get(selectedChannel.getChannelId()).getLanguages();
        final String deviceLanguage = LanguageUtils.getLanguageOrder().get(0);
        // The secondary device language is null when only one language is configured, and
        // language.equals(null) is then false.
        final String secondaryDeviceLanguage = LanguageUtils.getLanguagesCount() > 1 ? LanguageUtils.getLanguageOrder().get(1) : null;

        ContentDetail alternativeProgram = null;
        boolean hasAlternativeClosestToCurrentLanguage = false;
        boolean isAlternativeSystemLanguage = false;

        for (ContentDetail program : recordings) {
            // Only channels with a positive replay start and an availability status of 6 yield
            // candidates. A candidate on the selected channel is returned at once.
            if (channelsCache.get(program.getChannelId()).getReplayStart() > 0) {
                int recordingAvailability = RecordingAvailability.getStatus(program.getStartMillis(), program.getEndMillis(), channelsCache.get(program.getChannelId()), subscription, null);
                if(recordingAvailability == 6) {

                    if (selectedChannel.getChannelId() == program.getChannelId()) {
                        ProgramInfo info = ChannelMapper.fromProgram(program);
                        info.setReplayServiceStartTime(channelsCache.get(info.getChannelId()).getReplayStart());
                        return info;
                    }

                    if (channelsCache.get(program.getChannelId()).getLanguages() != null) {
                        for (String language : channelsCache.get(program.getChannelId()).getLanguages()) {

                            // Priority runs from a language of the selected channel, to the
                            // primary device language, to the secondary one. The flags stop lower
                            // tiers from overwriting, but a later match in the same or a higher
                            // tier does overwrite. Example: selected channel [fr], device order
                            // [de, en]. A on an [en] channel is kept as secondary, then B on a
                            // [de] channel replaces it and sets the system flag, so B is returned.
                            if (languages.contains(language)) {
                                alternativeProgram = program;
                                hasAlternativeClosestToCurrentLanguage = true;
                            }

                            if (!hasAlternativeClosestToCurrentLanguage && language.equals(deviceLanguage)) {
                                alternativeProgram = program;
                                isAlternativeSystemLanguage = true;
                            }

                            if (!hasAlternativeClosestToCurrentLanguage && !isAlternativeSystemLanguage
                                    && language.equals(secondaryDeviceLanguage)) {
                                alternativeProgram = program;
                            }

                        }
                    }
                }
            }
        }


        // The fallback gets the replay start of its own channel, not of the selected one.
        if (alternativeProgram != null) {
            ProgramInfo info = ChannelMapper.fromProgram(alternativeProgram);
            info.setReplayServiceStartTime(channelsCache.get(info.getChannelId()).getReplayStart());
            return info;
        }

        return null;
    }

    /**
     * The result goes to ChannelInfoSubscriber, which maps it to ProgramInfo and calls
     * resolveChannel again, so the second pass takes the ProgramInfo branch.
     */
    private static void loadFromContent (o<ChannelEntry> observer, ChannelEntry channelInfo) {
        ServiceLocator.epgService.getItemsByIds(channelInfo.getId())
                .b(c.a.i.a_2.b())
                .a(c.a.i.a_2.b())
                .a(new ChannelInfoSubscriber(observer));
    }

    private static boolean isWithinWindow(ChannelEntry channelInfo) {
        long startTime = DateUtils.getDefaultStartTime();
        long endTime = DateUtils.getDefaultEndTime();

        // Only the start time is tested. The start bound is inclusive and the end bound exclusive,
        // so a program starting exactly at the default end time is rejected.
        return (channelInfo.getStartMillis() >= startTime && channelInfo.getStartMillis() < endTime);
    }
}
