/*
 * Parses a "<Type>/<id>" string into a numeric kind and an id, while path is left unset here and
 * filled in later through setPath. Any input that fails a check leaves kind at 0 and id null, and
 * PlaybackChecker treats a null id as matching nothing.
 */
package com.dorvovex.tv.reconnect;

import com.dorvovex.tv.util.StringUtils;

public class ContentId {

    /**
     * Kind codes set by the constructor: 1 VodTrailer, 2 VodFeature, 3 LiveTv, 4 ReplayTv, 5
     * Recording, 6 Radio, and 0 when parsing failed.
     */
    private int kind;
    private String id;

    /**
     * Set from outside; for kind 3 this, not id, is what PlaybackChecker compares asset ids
     * against.
     */
    private String path;

    // Parses "<Type>/<id>" into a content kind and id
    public ContentId(String path) {
        if(StringUtils.isNullOrBlank(path)) {
            return;
        }

        // Without a slash there is no id part, so the object stays empty.
        if(path.contains("/") == false) {
            return;
        }

        String[] parts = path.split("/");
        // The id after the slash must be non-empty: split drops trailing empty strings, so
        // "LiveTv/" yields one part, for which parts[1] would throw.
        if(parts.length < 2) {
            return;
        }

        // Example: "LiveTv/42" splits to ["LiveTv", "42"], giving kind 3 and id "42"; later
        // segments are ignored, so "Radio/7/x" gives id "7".
        String type = parts[0];
        int kind = 0;
        switch (type) {
            case "VodFeature": kind = 2; break;
            case "VodTrailer": kind = 1; break;
            case "Radio": kind = 6; break;
            case "LiveTv": kind = 3; break;
            case "ReplayTv": kind = 4; break;
            case "Recording": kind = 5; break;
            // -1 marks an unknown type, which the second switch turns into an early return with
            // the fields untouched.
            default: kind = -1; break;
        }

        // Each of the six known kinds is copied to the field together with parts[1].
        switch (kind) {
            case 1:
                this.kind = 1;
                this.id = parts[1];
                break;
            case 2:
                this.kind = 2;
                this.id = parts[1];
                break;
            case 3:
                this.kind = 3;
                this.id = parts[1];
                break;
            case 4:
                this.kind = 4;
                this.id = parts[1];
                break;
            case 5:
                this.kind = 5;
                this.id = parts[1];
                break;
            case 6:
                this.kind = 6;
                this.id = parts[1];
                break;
            default:
                return;
        }
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getKind() {
        return this.kind;
    }
}
