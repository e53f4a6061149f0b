package com.dorvovex.tv.guide;

import java.util.List;

/**
 * Holds one season's episodes. The episode count is stored apart from the list, so b() need not
 * equal a().size().
 */
public class Season {
    private String name;
    private List<EpisodeItem> episodes;
    private int seasonNumber;
    private int episodeCount;

    public List<EpisodeItem> a() {
        return episodes;
    }

    public int b() {
        return episodeCount;
    }

    public void a(String name) {
        this.name = name;
    }

    public void a(List<EpisodeItem> episodes) {
        this.episodes = episodes;
    }

    public void a(int seasonNumber) {
        this.seasonNumber = seasonNumber;
    }

    public void b(int episodeCount) {
        this.episodeCount = episodeCount;
    }
}
