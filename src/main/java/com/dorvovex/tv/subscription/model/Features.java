/*
 * Plain holder for a subscription's feature flags and three durations, filled through its setters
 * by FeaturesAdapter. Each boolean comes from one JSON flag, and each long duration comes from a
 * string run through DateUtils.parseDuration. A flag or duration that never arrives keeps the Java
 * default of false or 0. Getters use the get prefix for booleans too, so callers read a flag with
 * getHasDvr rather than an is-style name. No field depends on another, and no setter checks or
 * changes its value.
 */
package com.dorvovex.tv.subscription.model;

public class Features  {

    /**
     * Filled from the JSON key "DVRDuration" after DateUtils.parseDuration; it is 0 if the key is
     * absent.
     */
    private long dvrDuration;
    /**
     * Taken from "AllowSecondScreenStreaming".
     */
    private boolean allowSecondScreenStreaming;
    /**
     * Filled from "ReplayTVDuration" through the same parsing path as dvrDuration.
     */
    private long replayTvDuration;
    private boolean basePackageUpselling;
    /**
     * Filled from "TimeshiftDuration"; it stays 0 when absent.
     */
    private long timeshiftDuration;
    /**
     * contentAnalytics and usageAnalytics are independent flags from "ContentAnalytics" and
     * "UsageAnalytics".
     */
    private boolean contentAnalytics;
    private boolean hasGenreWorlds;
    private boolean hasHomescreen;
    private boolean hasDvr;
    /**
     * The HD and SD live-TV flags come from "HasLiveTV_HD" and "HasLiveTV_SD"; one can be true
     * while the other is false.
     */
    private boolean hasLiveTvHd;
    private boolean hasLiveTvSd;
    private boolean hasOfflineRecording;
    private boolean hasReplayGuide;
    private boolean hasReplayTv;
    /**
     * Set from the JSON key spelled "HasSVoD_OTT".
     */
    private boolean hasSvodOtt;
    private boolean hasSettings;
    /**
     * The three timeshift flags come from "HasTimeshift_HD", "HasTimeshift_OTT" and
     * "HasTimeshift_SD", and each is stored separately.
     */
    private boolean hasTimeshiftHd;
    private boolean hasTimeshiftOtt;
    private boolean hasTimeshiftSd;
    private boolean hasTvGuide;
    /**
     * Set from "IgnoreGeoblocking" and read back through getIgnoreGeoblocking.
     */
    private boolean ignoreGeoblocking;
    /**
     * Each of the four omitReplayWindowFor flags maps to its own "OmitReplayWindowFor" key, and
     * none of them affects replayTvDuration here.
     */
    private boolean omitReplayWindowForGalaxy;
    private boolean omitReplayWindowForReplayGuide;
    private boolean omitReplayWindowForSearch;
    private boolean omitReplayWindowForUniversalPage;
    private boolean usageAnalytics;

    public long getDvrDuration() {
        return dvrDuration;
    }

    public void setDvrDuration(long dvrDuration) {
        this.dvrDuration = dvrDuration;
    }

    public void setAllowSecondScreenStreaming(boolean allowSecondScreenStreaming) {
        this.allowSecondScreenStreaming = allowSecondScreenStreaming;
    }

    public long getReplayTvDuration() {
        return replayTvDuration;
    }

    public void setReplayTvDuration(long replayTvDuration) {
        this.replayTvDuration = replayTvDuration;
    }

    public void setBasePackageUpselling(boolean basePackageUpselling) {
        this.basePackageUpselling = basePackageUpselling;
    }

    public long getTimeshiftDuration() {
        return timeshiftDuration;
    }

    public void setTimeshiftDuration(long timeshiftDuration) {
        this.timeshiftDuration = timeshiftDuration;
    }

    public void setContentAnalytics(boolean contentAnalytics) {
        this.contentAnalytics = contentAnalytics;
    }

    public void setHasGenreWorlds(boolean hasGenreWorlds) {
        this.hasGenreWorlds = hasGenreWorlds;
    }

    /**
     * Boolean getters here use the get prefix instead of is, so a name-based bean lookup would
     * find getBasePackageUpselling rather than isBasePackageUpselling.
     */
    public boolean getBasePackageUpselling() { return basePackageUpselling; }

    public void setHasHomescreen(boolean hasHomescreen) {
        this.hasHomescreen = hasHomescreen;
    }

    public boolean getHasDvr() {
        return hasDvr;
    }

    public void setHasLiveTvHd(boolean hasLiveTvHd) {
        this.hasLiveTvHd = hasLiveTvHd;
    }

    public boolean getAllowSecondScreenStreaming() { return allowSecondScreenStreaming; }

    public void setHasLiveTvSd(boolean hasLiveTvSd) {
        this.hasLiveTvSd = hasLiveTvSd;
    }

    public boolean getContentAnalytics() {
        return contentAnalytics;
    }

    public void setHasOfflineRecording(boolean hasOfflineRecording) {
        this.hasOfflineRecording = hasOfflineRecording;
    }

    public boolean getHasGenreWorlds() {
        return hasGenreWorlds;
    }

    public void setHasDvr(boolean hasDvr) {
        this.hasDvr = hasDvr;
    }

    public boolean getHasHomescreen() {
        return hasHomescreen;
    }

    public void setHasReplayGuide(boolean hasReplayGuide) {
        this.hasReplayGuide = hasReplayGuide;
    }

    public boolean getHasLiveTvHd() {
        return hasLiveTvHd;
    }

    public void setHasReplayTv(boolean hasReplayTv) {
        this.hasReplayTv = hasReplayTv;
    }

    public boolean getHasLiveTvSd() {
        return hasLiveTvSd;
    }

    public void setHasSvodOtt(boolean hasSvodOtt) {
        this.hasSvodOtt = hasSvodOtt;
    }

    public boolean getHasOfflineRecording() { return hasOfflineRecording; }

    public void setHasSettings(boolean hasSettings) {
        this.hasSettings = hasSettings;
    }

    public boolean getHasReplayGuide() {
        return hasReplayGuide;
    }

    public void setHasTimeshiftHd(boolean hasTimeshiftHd) {
        this.hasTimeshiftHd = hasTimeshiftHd;
    }

    public boolean getHasReplayTv() {
        return hasReplayTv;
    }

    public void setHasTimeshiftOtt(boolean hasTimeshiftOtt) {
        this.hasTimeshiftOtt = hasTimeshiftOtt;
    }

    public boolean getHasSvodOtt() {
        return hasSvodOtt;
    }

    public void setHasTimeshiftSd(boolean hasTimeshiftSd) {
        this.hasTimeshiftSd = hasTimeshiftSd;
    }

    public boolean getHasSettings() {
        return hasSettings;
    }

    public void setHasTvGuide(boolean hasTvGuide) {
        this.hasTvGuide = hasTvGuide;
    }

    public boolean getHasTimeshiftHd() {
        return hasTimeshiftHd;
    }

    public void setIgnoreGeoblocking(boolean ignoreGeoblocking) {
        this.ignoreGeoblocking = ignoreGeoblocking;
    }

    public boolean getHasTimeshiftOtt() {
        return hasTimeshiftOtt;
    }

    public void setOmitReplayWindowForGalaxy(boolean omitReplayWindowForGalaxy) {
        this.omitReplayWindowForGalaxy = omitReplayWindowForGalaxy;
    }

    public boolean getHasTimeshiftSd() {
        return hasTimeshiftSd;
    }

    public void setOmitReplayWindowForReplayGuide(boolean omitReplayWindowForReplayGuide) {
        this.omitReplayWindowForReplayGuide = omitReplayWindowForReplayGuide;
    }

    public boolean getHasTvGuide() {
        return hasTvGuide;
    }

    public void setOmitReplayWindowForSearch(boolean omitReplayWindowForSearch) {
        this.omitReplayWindowForSearch = omitReplayWindowForSearch;
    }

    public boolean getIgnoreGeoblocking() {
        return ignoreGeoblocking;
    }

    public void setOmitReplayWindowForUniversalPage(boolean omitReplayWindowForUniversalPage) {
        this.omitReplayWindowForUniversalPage = omitReplayWindowForUniversalPage;
    }

    public boolean getOmitReplayWindowForGalaxy() {
        return omitReplayWindowForGalaxy;
    }

    public void setUsageAnalytics(boolean usageAnalytics) {
        this.usageAnalytics = usageAnalytics;
    }

    public boolean getOmitReplayWindowForSearch() {
        return omitReplayWindowForSearch;
    }

    public boolean getOmitReplayWindowForUniversalPage() {
        return omitReplayWindowForUniversalPage;
    }

    public boolean getUsageAnalytics() {
        return usageAnalytics;
    }

}
