/*
 * Serializable value holder for one trailer: a title, two ids, an int kind, a list of tracks and
 * an image path, all set in the constructor with no setters afterwards. Other classes read it
 * through getters, and its duration is taken from the first track in the list.
 */
package com.dorvovex.tv.ui.player.trailer;

import com.dorvovex.tv.model.content.Track;

import java.io.Serializable;
import java.util.List;

public class TrailerAsset implements Serializable {

    private String id;
    private int kind;
    private String vodId;
    private String title;
    private List<Track> trailersList;
    private String imageContentPath;

    /**
     * Argument order is title, id, vodId, kind, tracks, image path, which differs from the field
     * order, so callers must pass the title first and not the id.
     */
    public TrailerAsset(String title, String id, String vodId, int kind, List<Track> trailersList, String imagePath) {
        this.id = id;
        this.kind = kind;
        this.vodId = vodId;
        this.title = title;
        this.trailersList = trailersList;
        this.imageContentPath = imagePath;
    }

    public int getKind() {
        return kind;
    }

    /**
     * Returns the first track's duration, or 0 when the list is empty; the list itself must not be
     * null, since isEmpty is called on it directly.
     */
    public long getDuration() {
        if (!this.trailersList.isEmpty()) {
            return this.trailersList.get(0).getDuration();
        }
        return 0;
    }

    public String getVodId() {
        return vodId;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImageContentPath() {
        return imageContentPath;
    }
}
