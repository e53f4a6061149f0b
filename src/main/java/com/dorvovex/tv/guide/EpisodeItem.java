/*
 * Episode row model: extends Broadcast, overrides its season and series accessors to read this
 * class's own fields, and adds a subtitle, list and on-demand type codes, now and svod flags and
 * an optional AssetDetails purchase. Everything is plain state set by the setters; buildTitle is
 * the only logic, turning the numbering and subtitle into one display string.
 */
package com.dorvovex.tv.guide;

import com.dorvovex.tv.asset.model.AssetDetails;
import com.dorvovex.tv.home.Broadcast;

public class EpisodeItem extends Broadcast {
    private int listItemType;
    private int onDemandType;
    private int episodeNumber;
    private int seasonNumber;
    private String subtitle;
    private String seasonId;
    private String seriesId;
    private AssetDetails purchase;
    private boolean now;
    private boolean svod;

    public String getSubtitle() {
        return subtitle;
    }

    public int getListItemType() {
        return listItemType;
    }

    public int getOnDemandType() {
        return onDemandType;
    }

    public boolean isNow() {
        return now;
    }

    public boolean isSvod() {
        return svod;
    }

    public AssetDetails getPurchase() {
        return purchase;
    }

    @Override
    public String getSeasonId() {
        return seasonId;
    }

    @Override
    public String getSeriesId() {
        return seriesId;
    }

    @Override
    public int getSeasonNumber() {
        return seasonNumber;
    }

    @Override
    public int getEpisodeNumber() {
        return episodeNumber;
    }

    /**
     * dispositionType decides whether the season part may appear: only -1, -2 and 0 allow it.
     * Example: season 2, episode 5, subtitle Pilot and type -1 give S2  |  E5: Pilot; type -3
     * gives E5: Pilot; both numbers 0 give just Pilot.
     */
    public String buildTitle(int dispositionType) {
        StringBuilder builder = new StringBuilder();
        boolean isSeasonEpisodeNameAppended = false;
        String subtitleText = getSubtitle();

        // Season number is only shown for some filter types:
        if (getSeasonNumber() > 0 && (dispositionType == -1
                || dispositionType == -2
                || dispositionType == 0)) {
            builder.append(String.format("S%d", getSeasonNumber()));
            isSeasonEpisodeNameAppended = true;
        }

        // The bar separator is only written when the season part came first, so an episode-only
        // title starts with E.
        if (getEpisodeNumber() > 0) {
            if (builder.length() > 0) {
                builder.append("  |  ");
            }
            builder.append(String.format("E%d", getEpisodeNumber()));
            isSeasonEpisodeNameAppended = true;
        }
        // The colon is added only after a number, never before a bare subtitle.
        if (isSeasonEpisodeNameAppended) {
            builder.append(": ");
        }
        // A null subtitle is appended as the four letters null, as StringBuilder does for null
        // strings.
        builder.append(subtitleText);

        return builder.toString();
    }

    @Override
    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    @Override
    public void setSeasonId(String seasonId) {
        this.seasonId = seasonId;
    }

    @Override
    public void setSeasonNumber(int seasonNumber) {
        this.seasonNumber = seasonNumber;
    }

    @Override
    public void setEpisodeNumber(int episodeNumber) {
        this.episodeNumber = episodeNumber;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setListItemType(int id) {
        listItemType = id;
    }

    public void setOnDemandType(int id) {
        onDemandType = id;
    }

    public void setNow(boolean now) {
        this.now = now;
    }

    public void setSvod(boolean svod) {
        this.svod = svod;
    }

    public void setPurchase(AssetDetails purchase) {
        this.purchase = purchase;
    }
}
