/*
 * Returns the eight size options as strings in exactly this order, inside a fixed-size list that
 * rejects adds and removes.
 */
package com.dorvovex.tv.feature.recording;

import java.util.Arrays;
import java.util.List;

public class RecordingSizeOptions {

    public static List<String> getSizeOptions() {
        return Arrays.asList("100", "200", "400", "300", "500", "600", "700", "800");
    }

}
