/*
 * Models a TV channel: its id, title, position, bouquets, languages, shapes and per-service
 * Availability windows for IPTV and OTT delivery. Derived checks such as isWatchableNow,
 * getReplayStart and isNpvrAvailable combine those availabilities with the channel's active flag
 * and the current time. Equality and hashing use only the id, while ordering uses the single
 * assigned position. Sorted lists therefore follow position, but hashed sets and maps collapse
 * channels that share an id.
 */
package com.dorvovex.tv.model.channel;

import com.dorvovex.tv.util.DateUtils;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("unused")
public class Channel implements Comparable<Channel>, Serializable {

    private List<String> bouquets;
    private String chargeType;
    private List<ChannelShape> channelShapes;
    private int id;
    private Availability iptvAppChannel;
    private Availability iptvLiveTv;
    private Availability iptvLiveTvPip;
    private Availability iptvNpvr;
    private Availability iptvRadio;
    private Availability iptvReplayTv;
    private Availability iptvTimeShift;
    private List<String> languages;
    private Availability ottLiveTv;
    private Availability ottReplayTv;
    private Availability ottTimeShift;
    private Availability ottvNpvr;
    private List<ChannelPosition> positions;
    /**
     * The single position used by getPositionIndex and compareTo, separate from the positions
     * list.
     */
    private ChannelPosition position;
    private String radioChannelId;
    /**
     * A channel starts active and visible unless the data or a setter turns these off.
     */
    private boolean state = true;
    private String title;
    private boolean visibility = true;

    public Channel() {
        /*
         * default constructor
         */
    }

    /**
     * Builds a copy bound to a different position. The lists and Availability objects are shared
     * by reference with the source, so changing one of them affects both channels.
     */
    public Channel(final Channel channel, final ChannelPosition channelPosition) {
        id = channel.id;
        title = channel.title;
        position = channelPosition;
        positions = channel.positions;
        visibility = channel.visibility;
        state = channel.state;

        bouquets = channel.bouquets;
        channelShapes = channel.channelShapes;

        iptvLiveTv = channel.iptvLiveTv;
        iptvLiveTvPip = channel.iptvLiveTvPip;
        iptvReplayTv = channel.iptvReplayTv;
        iptvNpvr = channel.iptvNpvr;
        iptvTimeShift = channel.iptvTimeShift;
        iptvAppChannel = channel.iptvAppChannel;

        ottLiveTv = channel.ottLiveTv;
        ottReplayTv = channel.ottReplayTv;
        ottvNpvr = channel.ottvNpvr;

        iptvRadio = channel.iptvRadio;
        radioChannelId = channel.radioChannelId;

        languages = channel.languages;
    }


    /**
     * Returns true only when the channel is active and the IPTV live window holds the current time
     * with state 1. At least one replay availability, IPTV checked before OTT, must also have
     * state 2. For example, an active channel that is live and in window, but whose replay states
     * are both 1, yields false.
     */
    public Boolean isWatchableNow() {
        if (!state) return false;

        long now = DateUtils.currentTime();

        if (iptvLiveTv == null) {
            return false;
        } else if (iptvLiveTv.getStart() <= now && now <= iptvLiveTv.getEnd() && iptvLiveTv.getState() == 1) {
            if (iptvReplayTv != null && iptvReplayTv.getState() == 2) {
                return true;
            } else if (ottReplayTv != null && ottReplayTv.getState() == 2) {
                return true;
            }
        }

        return false;
    }

    public List<String> getBouquets() {
        return bouquets;
    }

    public List<ChannelShape> getChannelShapes() {
        return channelShapes;
    }

    public String getChargeType() {
        return chargeType;
    }

    public Availability getIptvAppChannel() {
        return iptvAppChannel;
    }

    public Availability getIptvLiveTv() {
        return iptvLiveTv;
    }

    public Availability getIptvLiveTvPip() {
        return iptvLiveTvPip;
    }

    public Availability getIptvNpvr() {
        return iptvNpvr;
    }

    public Availability getIptvRadio() {
        return iptvRadio;
    }

    public Availability getIptvReplayTv() {
        return iptvReplayTv;
    }

    public Availability getIptvTimeShift() {
        return iptvTimeShift;
    }

    public List<String> getLanguages() {
        return languages;
    }

    public Availability getOttLiveTv() {
        return ottLiveTv;
    }

    public Availability getOttReplayTv() {
        return ottReplayTv;
    }

    public Availability getOttTimeShift() {
        return ottTimeShift;
    }

    public Availability getOttvNpvr() {
        return ottvNpvr;
    }

    /**
     * Channels with no assigned position report -1.
     */
    public int getPositionIndex() {
        return position == null ? -1 : position.getPosition();
    }

    public List<ChannelPosition> getPositions() {
        return positions;
    }

    public String getRadioChannelId() {
        return radioChannelId;
    }

    /**
     * OTT replay wins over IPTV replay, and a start of 0 or below counts as unset. Returns 0 when
     * neither has a positive start.
     */
    public long getReplayStart() {
        if (ottReplayTv != null && ottReplayTv.getStart() > 0) return ottReplayTv.getStart();
        if (iptvReplayTv != null && iptvReplayTv.getStart() > 0) return iptvReplayTv.getStart();

        return 0;
    }

    public boolean isActive() {
        return state;
    }

    /**
     * True when either replay availability has state 1, with IPTV checked first; a null
     * availability counts as not available.
     */
    public Boolean isNpvrAvailable() {
        if (iptvReplayTv != null && iptvReplayTv.getState() == 1) {
            return true;
        } else if (ottReplayTv != null && ottReplayTv.getState() == 1) {
            return true;
        }

        return false;
    }

    @Override
    public int compareTo(final Channel o) {
        // Subtracts the indices, so position 3 against 7 gives -4 and the first sorts earlier. A
        // channel with no position counts as -1.
        return getPositionIndex() - o.getPositionIndex();
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIptvAppChannel(final Availability iptvAppChannel) {
        this.iptvAppChannel = iptvAppChannel;
    }

    public void setChargeType(String chargeType) {
        this.chargeType = chargeType;
    }

    public void setBouquets(List<String> bouquets) {
        this.bouquets = bouquets;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public boolean isVisible() {
        return visibility;
    }

    public void setIptvLiveTv(final Availability iptvLiveTv) {
        this.iptvLiveTv = iptvLiveTv;
    }

    public void setRadioChannelId(String radioChannelId) {
        this.radioChannelId = radioChannelId;
    }

    public void setChannelShapes(List<ChannelShape> channelShapes) {
        this.channelShapes = channelShapes;
    }

    public void setVisibility(boolean visibility) {
        this.visibility = visibility;
    }

    public void setIptvLiveTvPip(final Availability iptvLiveTvPip) {
        this.iptvLiveTvPip = iptvLiveTvPip;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLanguages(List<String> languages) {
        this.languages = languages;
    }

    public void setIptvNpvr(final Availability iptvNpvr) {
        this.iptvNpvr = iptvNpvr;
    }

    public void setPositions(List<ChannelPosition> positions) {
        this.positions = positions;
    }

    public void setIptvRadio(final Availability iptvRadio) {
        this.iptvRadio = iptvRadio;
    }

    @Override
    public boolean equals(Object object) {
        // Only the id is compared, so a copy made with another position equals its source; this
        // matches hashCode below.
        if (!(object instanceof Channel)) {
            return false;
        } else {
            return ((Channel) object).getId() == getId();
        }
    }

    @Override
    public int hashCode() {
        return getId();
    }

    public void setIptvReplayTv(final Availability iptvReplayTv) {
        this.iptvReplayTv = iptvReplayTv;
    }

    public void setIptvTimeShift(final Availability iptvTimeShift) {
        this.iptvTimeShift = iptvTimeShift;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setOttLiveTv(final Availability ottLiveTv) {
        this.ottLiveTv = ottLiveTv;
    }

    public void setOttReplayTv(final Availability ottReplayTv) {
        this.ottReplayTv = ottReplayTv;
    }

    public void setOttTimeShift(final Availability ottTimeShift) {
        this.ottTimeShift = ottTimeShift;
    }

    public void setOttvNpvr(final Availability ottvNpvr) {
        this.ottvNpvr = ottvNpvr;
    }

}
