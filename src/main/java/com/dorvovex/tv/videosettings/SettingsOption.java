/*
 * One selectable entry: a display label, the format it came from (null for Auto, Off and speed
 * entries), a group index, a type code, an item index and a track position.
 */
package com.dorvovex.tv.videosettings;

public class SettingsOption {
    private String label;
    private b.d.b.a.q format;
    private int group;
    private int type;
    /**
     * -1 marks the Auto quality and subtitles Off entries. Otherwise it is the item index within
     * its group, or the SPEEDS position for speed entries.
     */
    private int index;
    /**
     * The player track position the entry belongs to (videoIndex, audioIndex or subtitleIndex), or
     * -1 for speed entries.
     */
    private int trackId;


    public SettingsOption(String label, b.d.b.a.q format, int group, int type, int index, int trackId){
        this.label = label;
        this.format = format;
        this.group = group;
        this.type = type;
        this.index = index;
        this.trackId = trackId;

    }

    public int getGroup() {
        return group;
    }

    public int getType() {
        return type;
    }


    public int getIndex() {
        return index;
    }

    public int getTrackId() {
        return trackId;
    }

    public String getLabel() {
        return label;
    }

}
