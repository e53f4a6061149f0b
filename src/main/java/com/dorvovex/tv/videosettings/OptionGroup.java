/*
 * Holds one category of settings choices: its options, a type code (1 quality, 2 speed, 5 audio
 * and subtitles) and the listener that applies a choice. SettingsAdapter shows a group only when
 * it holds more than one option, and OptionsDialogFragment receives the whole group when its row
 * is clicked.
 */
package com.dorvovex.tv.videosettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class OptionGroup {
    private List<SettingsOption> options;
    private OptionSelectListener listener;
    private int type;


    public OptionGroup(List<SettingsOption> options, int type, OptionSelectListener listener) {
        this.options = options;
        this.listener = listener;
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Returns a new list of the options whose type equals the argument, e.g. 3 for audio or 4 for
     * subtitles in a type-5 group.
     */
    public List<SettingsOption> getOptionsOfTrack(int trackIndex){
        List<SettingsOption> list = new ArrayList<>();
        for (SettingsOption setting : options){
            if (setting.getType()==trackIndex) list.add(setting);
        }
        return list;
    }

    /**
     * The TreeSet drops duplicates and keeps ascending order, so option types 4, 3, 3 give [3, 4].
     */
    public Integer[] getTrackIndices(){
        Set<Integer> indices = new TreeSet<>();
        for (SettingsOption opt: options){
            int track = opt.getType();
            indices.add(track);
        }
        return indices.toArray(new Integer[indices.size()]);
    }

    public OptionSelectListener getListener() {
        return listener;
    }

    /**
     * Sorts the stored list in place and returns that same list, so every holder of it sees the
     * new order.
     */
    public List<SettingsOption> getSortedOptions() {
        Collections.sort(options, new OptionComparator(this));
        return options;
    }
}
