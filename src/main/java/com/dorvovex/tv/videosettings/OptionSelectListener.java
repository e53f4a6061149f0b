/*
 * Callback through which a group applies a chosen option, given that option's index, group and
 * type values.
 */
package com.dorvovex.tv.videosettings;

public interface OptionSelectListener {
    void onOptionSelected(int index, int group, int type);
}
