package com.dorvovex.tv.guide;

import java.util.List;

/**
 * Holds one season's episodes. The episode count is stored apart from the list, so getEpisodeCount()
 * need not equal getEpisodes().size().
 */
public class Season {
    private String name;
    private List<EpisodeItem> episodes;
    private int seasonNumber;
    private int episodeCount;

    public List<EpisodeItem> getEpisodes() {
        return episodes;
    }

    public int getEpisodeCount() {
        return episodeCount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEpisodes(List<EpisodeItem> episodes) {
        this.episodes = episodes;
    }

    public void setSeasonNumber(int seasonNumber) {
        this.seasonNumber = seasonNumber;
    }

    public void setEpisodeCount(int episodeCount) {
        this.episodeCount = episodeCount;
    }
}
