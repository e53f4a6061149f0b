/*
 * Builds the model for one download row from a ContentItem. It copies download fields out of
 * reused getters into its own fields, on top of what Broadcast takes from the same item. The
 * adapter, view holder and status text read these fields, and the adapter's selection helpers flip
 * the selected flag.
 */
package com.dorvovex.tv.download.list;

import com.dorvovex.tv.filter.model.ContentItem;
import com.dorvovex.tv.home.Broadcast;

public class DownloadItem extends Broadcast {
    /**
     * Download state code: 1 pending, 2 downloading, 3 completed, 4 failed, 5 not enough storage.
     * The view holder and status text pick buttons, icons and text from it.
     */
    private int downloadState;
    private int episodeNumber;
    private int seasonNumber;
    private String episodeTitle;
    /**
     * On completed rows a value of 2 shows the SD icon, and any other value shows HD.
     */
    private int videoQuality;
    private String streamUrl;
    private String licenseKeySetId;
    private boolean isEncrypted;
    private long paddingEnd;
    private long paddingStart;
    private String releaseDate;
    /**
     * The constructor does not set this, so it starts false. The adapter's selectAll and
     * deselectAll change it, and so does the row checkbox.
     */
    private boolean isSelected;

    /**
     * The download fields come from reused ContentItem getters. The state comes from
     * getDurationMinutes, the stream URL from getTitle, the license key set id from
     * getChannelName, the encrypted flag from isDownloaded, the season from getPosition2, the
     * episode from getRank, the release date from getBadge, the episode title from getImageUrl2
     * and the quality from getSortOrder.
     */
    public DownloadItem(ContentItem item) {
        super(item);
        setSeasonNumber(item.getPosition2());
        setEpisodeTitle(item.getImageUrl2());
        setVideoQuality(item.getSortOrder());
        setReleaseDate(item.getBadge());
        setEpisodeNumber(item.getRank());

        setDownloadState(item.getDurationMinutes());
        setStreamUrl(item.getTitle());

        setEncrypted(item.isDownloaded());
        setLicenseKeySetId(item.getChannelName());

        // The padding values come from getLastWatched and getExpiryTime, which are not part of the
        // Javadoc mapping above.
        setPaddingEnd(item.getLastWatched());
        setPaddingStart(item.getExpiryTime());
    }

    /**
     * Overrides Broadcast's setter and stores into this class's own field, so getEpisodeNumber
     * here returns only what this class last set.
     */
    @Override
    public void setEpisodeNumber(int episodeNumber) {        this.episodeNumber = episodeNumber;
    }

    public void setPaddingEnd(long paddingEnd) {
        this.paddingEnd = paddingEnd;
    }

    public void setEncrypted(boolean encrypted) {
        isEncrypted = encrypted;
    }


    public void setPaddingStart(long paddingStart) {
        this.paddingStart = paddingStart;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public void setSeasonNumber(int seasonNumber) {
        this.seasonNumber = seasonNumber;
    }

    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }

    public void setVideoQuality(int videoQuality) {
        this.videoQuality = videoQuality;
    }

    @Override
    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    /**
     * Like the other overridden accessors, this returns the field held by this class.
     */
    @Override
    public int getSeasonNumber() {
        return seasonNumber;
    }

    public int getDownloadState() {
        return downloadState;
    }

    @Override
    public int getEpisodeNumber() {
        return episodeNumber;
    }

    public String getEpisodeTitle() {
        return episodeTitle;
    }

    public String getLicenseKeySetId() {
        return licenseKeySetId;
    }

    public long getPaddingEnd() {
        return paddingEnd;
    }

    public long getPaddingStart() {
        return paddingStart;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public void setEpisodeTitle(String episodeTitle) {
        this.episodeTitle = episodeTitle;
    }

    public int getVideoQuality() {
        return videoQuality;
    }

    public void setLicenseKeySetId(String licenseKeySetId) {
        this.licenseKeySetId = licenseKeySetId;
    }

    public boolean isEncrypted() {
        return isEncrypted;
    }

    @Override
    public String getReleaseDate() {
        return releaseDate;
    }

    public void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }

    public boolean isSelected() {
        return isSelected;
    }
}
