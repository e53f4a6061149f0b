/*
 * Receiver for the built option groups; VideoSettingsDialog implements it to fill its list.
 */
package com.dorvovex.tv.videosettings;

import java.util.ArrayList;

public interface OptionsCallback {
    void setOptions(ArrayList<OptionGroup> options);
}
