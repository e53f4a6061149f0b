/*
 * Holds one row of the recordings list: title, timing, channel, genre, numeric type and state
 * codes, image path and the RecordingListItem events behind it. The archived, failed and
 * soon-deleted checks are worked out by scanning those events, so their answers follow whatever
 * list setEvents last stored. getSeasonEpisodeTitle builds the display label from season, episode
 * and title. equals compares ids only, while compareTo orders by start time, newest first, with
 * the title as tie-breaker.
 */
package com.dorvovex.tv.feature.recording;

import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.recording.model.SeasonEntry;
import com.dorvovex.tv.recording.model.SeriesEntry;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Recording implements Serializable, Comparable<Recording> {

    private String id;
    private String title;
    private String imageName;
    private String imageContentPath;
    private String genre;
    private Channel channel;
    private int state;
    private int type;
    private long start;
    private long end;
    /**
     * Events behind this row. May be null, which the three event-scanning checks below treat as
     * having no events.
     */
    private List<RecordingListItem> events;
    private int seasonNumber;
    private long globalSeriesId;
    private int episodeNumber;
    private boolean isSeries;
    /**
     * Explicit archived flag. When set, it makes isArchived true regardless of the events.
     */
    private boolean isArchived = false;
    private boolean isDownloaded;
    private List<String> mainGenreList = new ArrayList<>();
    private boolean isSelected = false;

    public List<SeasonEntry> seasons = new ArrayList<>();
    public List<SeriesEntry> series = new ArrayList<>();

    public Recording() {}

    /**
     * Builds a row whose id is the position as text. For example, 5 gives id "5", so the row
     * equals any other Recording with id "5".
     */
    public Recording(Integer position) {
        this.id = String.valueOf(position);
    }

    public Channel getChannel() {
        return channel;
    }

    public long getEnd() {
        return end;
    }

    public List<RecordingListItem> getEvents() {
        return events;
    }

    /**
     * Prefixes the title with season and episode markers wherever they are above zero. Season 2,
     * episode 5 and title Pilot give "S2  |  E5: Pilot"; only episode 5 gives "E5: Pilot"; neither
     * gives just "Pilot", with no colon.
     */
    public String getSeasonEpisodeTitle() {
        StringBuilder sb = new StringBuilder();

        String eTitle = getTitle();
        Boolean hasSeasonNum = false;

        if (getSeasonNumber() > 0) {
            sb.append(String.format("S%d", getSeasonNumber()));
            hasSeasonNum = true;
        }

        if (getEpisodeNumber() > 0) {

            // The separator is written only when a season marker came before.
            if (sb.length() > 0) {
                sb.append("  |  ");
            }

            sb.append(String.format("E%d", getEpisodeNumber()));
            hasSeasonNum = true;
        }

        if (hasSeasonNum) {
            sb.append(": ");
        }
        sb.append(eTitle);

        return sb.toString();
    }

    public String getGenre() {
        return genre;
    }

    public List<String> getMainGenreList() {
        return mainGenreList;
    }

    public List<SeriesEntry> getSeries() {
        return series;
    }

    public long getStart() {
        return start;
    }

    public int getState() {
        return state;
    }

    public int getType() {
        return type;
    }

    /**
     * True when the explicit flag is set or any event reports archived. False for null or empty
     * events.
     */
    public boolean isArchived() {
        if (isArchived) {
            return isArchived;
        }

        if (events != null) {
            for (RecordingListItem item : events) {
                if (item.isArchived()) {
                    return true;
                }
            }
        } else {
            return false;
        }

        return false;
    }

    /**
     * True as soon as one event is corrupted. Null events give false.
     */
    public boolean hasFailedEvent() {
        if (events == null) {
            return false;
        }

        for (RecordingListItem event : events) {
            if (event.isCorrupted()) {
                return true;
            }
        }

        return false;
    }

    /**
     * True when any event is marked as deleted soon. Null events give false.
     */
    public boolean isSoonToBeDeleted() {
        if (events != null) {
            for (RecordingListItem item : events) {
                if (item.isDeletedSoon()) {
                    return true;
                }
            }
        } else {
            return false;
        }

        return false;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Sorts later starts first: start 200 against 100 returns -1. Equal starts fall back to
     * ascending title order, and return 0 when either title is null or both titles match.
     */
    @Override
    public int compareTo(Recording another) {
        if (start == another.getStart()) {
            if (title != null && another.title != null && !another.title.equals(title)) {
                return title.compareTo(another.title);
            } else {
                return 0;
            }
        }
        return (start < another.getStart()) ? 1 : -1;
    }

    public void setEpisodeNumber(int episodeNumber) {
        this.episodeNumber = episodeNumber;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public void setEvents(List<RecordingListItem> events) {
        this.events = events;
    }

    public void setArchived(boolean archived) {
        isArchived = archived;
    }

    public long getGlobalSeriesId() {
        return globalSeriesId;
    }

    public void setSeasonNumber(int seasonNumber) {
        this.seasonNumber = seasonNumber;
    }

    public void setGlobalSeriesId(long globalSeriesId) {
        this.globalSeriesId = globalSeriesId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public void setImageContentPath(String imageContentPath) {
        this.imageContentPath = imageContentPath;
    }

    public void setSeries(boolean series) {
        isSeries = series;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Equal only to another Recording with the same non-null id, and all other fields are ignored.
     * Two rows with id "7" and different titles are equal, and a null id equals nothing.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof Recording) {
            return id != null && id.equals(((Recording) o).getId());
        }
        return false;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getSeasonNumber() {
        return seasonNumber;
    }

    public int getEpisodeNumber() {
        return episodeNumber;
    }

    public String getImageContentPath() {
        return imageContentPath;
    }

}
