/*
 * Maps a broadcast event, its channel and the subscriber's features to an integer status code. The
 * getStatus and getHelperStatus entry points first check the recording's action and the
 * session-expiry flag. They then route to RecordingAvailabilityHelper when EntitlementUtils
 * reports the special entitlement, and otherwise to the legacy chain here. That chain runs
 * getLegacyStatus, then getWindowStatus or getRecordingStatus, then getEventStatus, branching on
 * PlaybackUtils.checkWindowState. hasFreeCode is shared with the helper and short-circuits several
 * of these paths to 6.
 */
package com.dorvovex.tv.availability;

import com.dorvovex.tv.model.channel.Availability;
import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.subscription.model.Features;
import com.dorvovex.tv.recording.model.BroadcastEvent;
import com.dorvovex.tv.util.AppPreferences;
import com.dorvovex.tv.util.DateUtils;
import com.dorvovex.tv.util.EntitlementUtils;
import com.dorvovex.tv.util.PlaybackUtils;
import com.dorvovex.tv.core.util.disaster.SessionExpiry;

public final class RecordingAvailability {

    /**
     * Same as the six-argument form with checkNpvrAvailability set to false.
     */
    public static int getStatus(long eventStart, long eventOff, Channel channel, Features subscriptionFeatures, BroadcastEvent recording) {
        return getStatus(eventStart, eventOff, channel, subscriptionFeatures, recording, false);
    }

    public static int getStatus(long eventStart, long eventOff, Channel channel, Features subscriptionFeatures, BroadcastEvent recording, boolean checkNpvrAvailability) {
        // A recording with action 2, or with action 3 whose eventOff lies before
        // DateUtils.currentTime(), is answered from the channel's NPVR availabilities alone, and
        // only while SessionExpiry is not active; a null recording always falls through to the
        // entitlement choice.
        if (!SessionExpiry.isActive() && recording != null && (recording.getAction() == 2 || (recording.getAction() == 3 && eventOff < DateUtils.currentTime()))) {
            return getChannelStatus(channel);
        } else {
            if (EntitlementUtils.hasSpecialEntitlement()) {
                return RecordingAvailabilityHelper.getStatus(eventStart, eventOff, channel, subscriptionFeatures, checkNpvrAvailability);
            } else {
                return getLegacyStatus(eventStart, eventOff,channel, subscriptionFeatures, checkNpvrAvailability);
            }
        }
    }

    /**
     * Returns 5 for a null channel and 4 when an IPTV app channel exists with a state other than
     * 0, so every later step can rely on a non-null channel.
     */
    private static int getLegacyStatus(long eventStart, long eventOff, Channel channel, Features subscriptionFeatures, boolean checkNpvrAvailability) {
        if (channel == null) {
            return 5;
        } else if (channel.getIptvAppChannel() != null && channel.getIptvAppChannel().getState() != 0) {
            return 4;
        } else {
            int time = PlaybackUtils.checkWindowState(eventStart, eventOff, 0L, 0L);
            // Window states 1 and 2 share getRecordingStatus, but state 2 remaps its result: 6
            // becomes 1 and 3 becomes 7, so an active IPTV live availability in state 1 gives 3
            // and then 7. Any window state other than 0, 1 or 2 gives 2, and in state 0 an active
            // session expiry returns 1 before any time check.
            switch(time) {
                case 0:
                    if (SessionExpiry.isActive()) {
                        return 1;
                    }

                    return getWindowStatus(eventStart, channel, subscriptionFeatures, checkNpvrAvailability);
                case 1:
                    return getRecordingStatus(channel, checkNpvrAvailability);
                case 2:
                    int status = getRecordingStatus(channel, checkNpvrAvailability);
                    if (status == 6) {
                        return 1;
                    } else {
                        return status == 3 ? 7 : status;
                    }
                default:
                    return 2;
            }
        }
    }

    /**
     * Checks run in order: free code, then the age limits, then the live services pick which
     * replay availability goes to getEventStatus. subscriptionFeatures must be non-null here.
     */
    private static int getWindowStatus(long eventStart, Channel channel, Features subscriptionFeatures, boolean checkNpvrAvailability) {
        long now = DateUtils.now().getTime();
        if (hasFreeCode()) {
            return 6;
        } else if (now - 604800000L > eventStart - 900000L) {
            return 2;
        } else if (now - subscriptionFeatures.getReplayTvDuration() > eventStart - 900000L) {
            return 5;
        } else {
            boolean replayAvailable;
            Availability availability;
            // An active IPTV live availability whose state is not 1 ends with 5. Otherwise an
            // active OTT live availability not in state 1 selects the IPTV replay with the OTT
            // flag false, and every other case selects the OTT replay with the flag true.
            if (channel.getIptvLiveTv() != null && channel.getIptvLiveTv().isCurrentlyActive() && channel.getIptvLiveTv().getState() != 1) {
                return 5;
            } else {
                if (channel.getOttLiveTv() != null && channel.getOttLiveTv().isCurrentlyActive() && channel.getOttLiveTv().getState() != 1) {
                    replayAvailable = false;
                    availability = channel.getIptvReplayTv();
                } else {
                    replayAvailable = true;
                    availability = channel.getOttReplayTv();
                }

                return getEventStatus(availability, replayAvailable, checkNpvrAvailability);
            }
        }
    }

    /**
     * Differs from getStatus only under the special entitlement: in window state 0 it returns the
     * helper's getAvailabilityStatus, which folds in NPVR states and skips the session-expiry
     * check.
     */
    public static int getHelperStatus(long eventStart, long eventOff, Channel channel, Features subscriptionFeatures, BroadcastEvent recording, boolean checkNpvrAvailability) {
        if (!SessionExpiry.isActive() && recording != null && (recording.getAction() == 2 || (recording.getAction() == 3 && eventOff < DateUtils.currentTime()))) {
            return getChannelStatus(channel);
        } else if (EntitlementUtils.hasSpecialEntitlement()) {
            int status = PlaybackUtils.checkWindowState(eventStart, eventOff, 0L, 0L);
            if (status == 0) {
                return RecordingAvailabilityHelper.getAvailabilityStatus(eventStart, channel, subscriptionFeatures);
            }
            return RecordingAvailabilityHelper.getStatus(eventStart, eventOff, channel, subscriptionFeatures, checkNpvrAvailability);
        } else {
            return getLegacyStatus(eventStart, eventOff, channel, subscriptionFeatures, checkNpvrAvailability);
        }
    }

    /**
     * Returns 6 for a free code or a null channel. Otherwise the OTT NPVR result, computed with
     * the OTT flag set, is kept when it is 6, and any other value is replaced by the IPTV NPVR
     * result.
     */
    public static int getChannelStatus(Channel channel) {
        if (hasFreeCode()) {
            return 6;
        } else if (channel == null) {
            return 6;
        } else {
            int status = getNpvrStatus(channel.getOttvNpvr(), true);
            if (status != 6) {
                return getNpvrStatus(channel.getIptvNpvr(), false);
            } else {
                return status;
            }
        }
    }

    public static int getPlainChannelStatus(Channel channel) {
        return getRecordingStatus(channel, false);
    }

    /**
     * Returns 6 for a free code, 5 for a null channel, 6 for an active OTT live availability in
     * state 1 and 5 for one in state 2. Only then does the IPTV live availability go to
     * getEventStatus with the OTT flag false.
     */
    private static int getRecordingStatus(Channel channel, boolean checkNpvrAvailability) {
        if (hasFreeCode()) {
            return 6;
        } else if (channel == null) {
            return 5;
        } else if (channel.getOttLiveTv() != null && channel.getOttLiveTv().isCurrentlyActive() && channel.getOttLiveTv().getState() == 1) {
            return 6;
        } else {
            return channel.getOttLiveTv() != null && channel.getOttLiveTv().isCurrentlyActive() && channel.getOttLiveTv().getState() == 2 ? 5 : getEventStatus(channel.getIptvLiveTv(), false, checkNpvrAvailability);
        }
    }

    /**
     * Gives 8 under the special entitlement, or 3 otherwise, for a non-null, currently active
     * availability in state 1 with ottvNpvrChannel false; every other input gives 6.
     */
    private static int getNpvrStatus(Availability availability, boolean ottvNpvrChannel) {
        boolean specialHandling = EntitlementUtils.hasSpecialEntitlement();
        return availability != null && availability.getState() == 1 && availability.isCurrentlyActive() && !ottvNpvrChannel ? (specialHandling? 8 : 3) : 6;
    }

    /**
     * Null gives 5, and an active state 1 gives 3, or 6 when ottEventAvailability is set. An
     * active state 2 gives 5 with checkNpvrAvailability, otherwise the same 3-or-6 choice, and
     * anything else, including an inactive availability, gives 2.
     */
    private static int getEventStatus(Availability availability, boolean ottEventAvailability, boolean checkNpvrAvailability) {
        if (availability == null) {
            return 5;
        } else if (availability.getState() == 1 && availability.isCurrentlyActive()) {
            return !ottEventAvailability ? 3 : 6;
        } else {
            return availability.getState() == 2 && availability.isCurrentlyActive() ? (checkNpvrAvailability ? 5 : (!ottEventAvailability ? 3 : 6)) : 2;
        }
    }

    /**
     * Reads the AppPreferences singleton's user service package list on every call; it is
     * package-visible so the helper applies the same check.
     */
    static boolean hasFreeCode() {
        return EntitlementUtils.containsFreeCode(AppPreferences.getInstance().getUserService().getPackageList());
    }
}
