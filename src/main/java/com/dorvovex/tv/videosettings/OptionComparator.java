/*
 * Orders SettingsOption values by ascending index for OptionGroup.getSortedOptions, so entries
 * with index -1, such as Auto or subtitles Off, come first.
 */
package com.dorvovex.tv.videosettings;

import java.util.Comparator;

class OptionComparator implements Comparator<SettingsOption> {
        final OptionGroup group;

        OptionComparator(OptionGroup optionGroup) {
            group=optionGroup;
        }


        @Override
        public int compare(SettingsOption o1, SettingsOption o2) {
            int i1 = o1.getIndex();
            int i2 = o2.getIndex();
            return Integer.compare(i1, i2);
        }


    }
