package com.dorvovex.tv.guide;

import com.dorvovex.tv.asset.model.AssetDetails;
import com.dorvovex.tv.home.Broadcast;

/**
 * An episode row for a series detail list. Season and episode numbers of zero or below are left
 * out of the built title.
 */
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

    public String s() {
        return subtitle;
    }

    public int la() {
        return listItemType;
    }

    public int ma() {
        return onDemandType;
    }

    public boolean oa() {
        return now;
    }

    public boolean pa() {
        return svod;
    }

    public AssetDetails na() {
        return purchase;
    }

    @Override
    public String aa() {
        return seasonId;
    }

    @Override
    public String p() {
        return seriesId;
    }

    @Override
    public int l() {
        return seasonNumber;
    }

    @Override
    public int m() {
        return episodeNumber;
    }

    /**
     * Examples with subtitle "Pilot", season 2 and episode 5: dispositionType -1 gives "S2  |  E5:
     * Pilot", and dispositionType 3 gives "E5: Pilot". With both numbers at zero the result is
     * only the subtitle, with no colon.
     */
    public String buildTitle(int dispositionType) {
        StringBuilder builder = new StringBuilder();
        boolean isSeasonEpisodeNameAppended = false;
        String subtitleText = s();

        // Season number is only shown for some filter types:
        if (l() > 0 && (dispositionType == -1
                || dispositionType == -2
                || dispositionType == 0)) {
            // -1 and -2 are also the ids SeriesFilterAdapter draws as the all filter and the
            // on-demand icon.
            builder.append(String.format("S%d", l()));
            isSeasonEpisodeNameAppended = true;
        }

        if (m() > 0) {
            if (builder.length() > 0) {
                // The separator is added only when a season part is already present, so a title
                // never starts with it.
                builder.append("  |  ");
            }
            builder.append(String.format("E%d", m()));
            isSeasonEpisodeNameAppended = true;
        }
        if (isSeasonEpisodeNameAppended) {
            builder.append(": ");
        }
        builder.append(subtitleText);

        return builder.toString();
    }

    @Override
    public void n(String seriesId) {
        this.seriesId = seriesId;
    }

    @Override
    public void l(String seasonId) {
        this.seasonId = seasonId;
    }

    @Override
    public void i(int seasonNumber) {
        this.seasonNumber = seasonNumber;
    }

    @Override
    public void e(int episodeNumber) {
        this.episodeNumber = episodeNumber;
    }

    public void r(String subtitle) {
        this.subtitle = subtitle;
    }

    public void k(int id) {
        listItemType = id;
    }

    public void l(int id) {
        onDemandType = id;
    }

    public void f(boolean now) {
        this.now = now;
    }

    public void g(boolean svod) {
        this.svod = svod;
    }

    public void a(AssetDetails purchase) {
        this.purchase = purchase;
    }
}
