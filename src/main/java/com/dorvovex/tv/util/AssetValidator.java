package com.dorvovex.tv.util;

import com.dorvovex.tv.model.channel.Channel;

public class AssetValidator {

    /**
     * Returns true if both live TV assets of a channel have access type 0, or if the
     * current time lies outside the availability period of either of them.
     *
     * @param channel The channel to be checked.
     *
     * @return True in the cases above, false otherwise or if an asset is missing.
     */
    public static boolean isExpired(Channel channel) {
        if (channel == null) {
            return false;
        }
        // A missing IPTV or OTT asset counts as not expired.
        if (channel.getOttLiveTv() == null || channel.getIptvLiveTv() == null) {
            return false;
        }

        if (channel.getIptvLiveTv().getState() == 0 && channel.getOttLiveTv().getState() == 0) {
            return true;
        }

        long now = DateUtils.currentTime();
        // An availableUntil of 0 means no end. A future availableFrom on either asset already
        // counts as expired.
        return channel.getIptvLiveTv().getStart() > now ||
                channel.getOttLiveTv().getStart() > now ||
                (channel.getIptvLiveTv().getEnd() != 0 && now > channel.getIptvLiveTv().getEnd()) ||
                (channel.getOttLiveTv().getEnd() != 0 && now > channel.getOttLiveTv().getEnd());
    }
}
