/*
 * Computes the status code used under the special entitlement by resolving channel availabilities
 * into AvailabilityState values and combining them. getStatus mirrors the legacy switch on
 * PlaybackUtils.checkWindowState, and window state 0 goes through getStatusFromStates.
 * getAvailabilityStatus is that same path with NPVR states folded in. Each path reduces the OTT
 * and IPTV sides to the state with the smaller getValue() and passes both to resolveState, which
 * in window mode also consults the live-only getChannelStatus.
 */
package com.dorvovex.tv.availability;

import com.dorvovex.tv.model.channel.Availability;
import com.dorvovex.tv.model.channel.AvailabilityState;
import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.subscription.model.Features;
import com.dorvovex.tv.util.DateUtils;
import com.dorvovex.tv.util.PlaybackUtils;
import com.dorvovex.tv.core.util.disaster.SessionExpiry;

class RecordingAvailabilityHelper {

    /**
     * Unlike the legacy chain, a null channel gives 0 here rather than 5; the app-channel check,
     * the session-expiry check and the state 2 remap of 6 to 1 and 3 to 7 match it.
     */
    static int getStatus(long eventStart, long eventOff, Channel channel, Features subscriptionFeatures, boolean checkNpvrAvailability) {
        if (channel == null) {
            return 0;
        } else if (channel.getIptvAppChannel() != null && channel.getIptvAppChannel().getState() != 0) {
            return 4;
        } else {
            int time = PlaybackUtils.checkWindowState(eventStart, eventOff, 0L, 0L);
            switch(time) {
                case 0:
                    if (SessionExpiry.isActive()) {
                        return 1;
                    }

                    return getStatusFromStates(eventStart, channel, subscriptionFeatures);
                case 1:
                    return getChannelStatus(channel);
                case 2:
                    int status = getChannelStatus(channel);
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
     * Past the free-code and seven-day tests, channel and subscriptionFeatures are dereferenced
     * without null checks, so callers must pass non-null values.
     */
    static int getAvailabilityStatus(long eventStart, Channel channel, Features subscriptionFeatures) {
        if (RecordingAvailability.hasFreeCode()) {
            return 6;
        }
        long now = DateUtils.now().getTime();
        if (now - 604800000L > eventStart - 900000L) {
            return 2;
        } else {
            AvailabilityState originalNpvrStatus = Availability.resolveStatus(channel.getOttvNpvr(), subscriptionFeatures.getDvrDuration(), eventStart);
            AvailabilityState originalOttStatus = getOttState(eventStart, channel, subscriptionFeatures);
            // Each side keeps the state with the smaller value, and on a tie both the OTT and IPTV
            // sides keep their NPVR state. originalNpvrStatus is reused for the IPTV NPVR state,
            // so the OTT comparison must run first.
            originalOttStatus = originalOttStatus.getValue() < originalNpvrStatus.getValue() ? originalOttStatus : originalNpvrStatus;
            originalNpvrStatus = Availability.resolveStatus(channel.getIptvNpvr(), subscriptionFeatures.getDvrDuration(), eventStart);
            AvailabilityState originalIptvStatus = getIptvState(eventStart, channel, subscriptionFeatures);
            originalIptvStatus = originalIptvStatus.getValue() >= originalNpvrStatus.getValue() ? originalNpvrStatus : originalIptvStatus;
            return resolveState(originalOttStatus, originalIptvStatus, channel, true);
        }
    }

    /**
     * Combines only the live availabilities, with no duration or event time, and calls
     * resolveState outside window mode, so it never recurses into itself.
     */
    private static int getChannelStatus(Channel channel) {
        if (RecordingAvailability.hasFreeCode()) {
            return 6;
        } else if (channel == null) {
            return 0;
        } else {
            AvailabilityState originalOttStatus = Availability.resolveStatus(channel.getOttLiveTv());
            AvailabilityState originalIptvStatus = Availability.resolveStatus(channel.getIptvLiveTv());
            return resolveState(originalOttStatus, originalIptvStatus);
        }
    }

    public static int resolveState(AvailabilityState originalOttStatus, AvailabilityState originalIptvStatus) {
        return resolveState(originalOttStatus, originalIptvStatus, null, false);
    }
    /**
     * An OTT state of SUBSCRIBED gives 6 and SUBSCRIBABLE gives 5 before anything else. In window
     * mode, a live channel status of 6 or 5 then forces 2. After that, TIMEOUT or RESTRICTED gives
     * 8; otherwise the IPTV state decides, giving 8 when its value exceeds UNKNOWN's and 0 if not.
     */
    public static int resolveState(AvailabilityState originalOttStatus, AvailabilityState originalIptvStatus, Channel channel, boolean forWindow) {
        if (originalOttStatus == AvailabilityState.SUBSCRIBED) {
            return 6;
        } else if (originalOttStatus == AvailabilityState.SUBSCRIBABLE) {
            return 5;
        } else if (forWindow) {
            int status = getChannelStatus(channel);
            if (status == 6 || status == 5) {
                return 2;
            }
        }

        if (originalOttStatus == AvailabilityState.TIMEOUT) {
            return 8;
        } else if (originalOttStatus == AvailabilityState.RESTRICTED) {
            return 8;
        } else {
            return originalIptvStatus.getValue() > AvailabilityState.UNKNOWN.getValue() ? 8 : 0;
        }
    }

    /**
     * Keeps whichever of the IPTV replay state and the live state has the smaller value, with ties
     * going to the replay state; the replay state is resolved against the replay duration and
     * eventStart.
     */
    private static AvailabilityState getIptvState(long eventStart, Channel channel, Features subscriptionFeatures) {
        AvailabilityState originalIptvRecStatus = Availability.resolveStatus(channel.getIptvReplayTv(), subscriptionFeatures.getReplayTvDuration(), eventStart);
        AvailabilityState originalIptvLiveStatus = Availability.resolveStatus(channel.getIptvLiveTv());
        return originalIptvLiveStatus.getValue() < originalIptvRecStatus.getValue() ? originalIptvLiveStatus : originalIptvRecStatus;
    }

    /**
     * Applies the same smaller-value rule as getIptvState to the OTT availabilities.
     */
    private static AvailabilityState getOttState(long eventStart, Channel channel, Features subscriptionFeatures) {
        AvailabilityState originalOttRecStatus = Availability.resolveStatus(channel.getOttReplayTv(), subscriptionFeatures.getReplayTvDuration(), eventStart);
        AvailabilityState originalOttLiveStatus = Availability.resolveStatus(channel.getOttLiveTv());
        return originalOttLiveStatus.getValue() < originalOttRecStatus.getValue() ? originalOttLiveStatus : originalOttRecStatus;
    }

    /**
     * A free code gives 6 and the seven-day limit, shifted by 15 minutes, gives 2, as in
     * getAvailabilityStatus, but NPVR states are not folded in here.
     */
    private static int getStatusFromStates(long eventStart, Channel channel, Features subscriptionFeatures) {
        if (RecordingAvailability.hasFreeCode()) {
            return 6;
        }
        long now = DateUtils.now().getTime();
        if (now - 604800000L > eventStart - 900000L) {
            return 2;
        } else {
            AvailabilityState originalOttStatus = getOttState(eventStart, channel, subscriptionFeatures);
            AvailabilityState originalIptvStatus = getIptvState(eventStart, channel, subscriptionFeatures);
            return resolveState(originalOttStatus, originalIptvStatus, channel, true);
        }
    }
}
