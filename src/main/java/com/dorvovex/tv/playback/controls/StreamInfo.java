/*
 * Value holder for a stream's width, height, title and a list of a.b.h.i.l<String, String> tracks.
 * The no-argument constructor leaves the title and list null and both sizes at 0.
 */
package com.dorvovex.tv.playback.controls;

import java.util.List;

public class StreamInfo {
    private List<a.b.h.i.l<String, String>> tracks;

    private float width;
    private float height;

    private String title;
    public StreamInfo() {

    }

    public StreamInfo(float width, float height, String title, List<a.b.h.i.l<String, String>> tracks) {
        this.width = width;
        this.height = height;
        this.title = title;
        this.tracks = tracks;
    }

    public List<a.b.h.i.l<String, String>> getTracks() {
        return this.tracks;
    }

    public float getHeight() {
        return this.height;
    }

    public float getWidth() {
        return this.width;
    }

    public String getTitle() {
        return this.title;
    }
}
