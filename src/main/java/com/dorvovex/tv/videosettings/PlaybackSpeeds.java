/*
 * Speed table whose positions serve as option indices, both when speed entries are built and when
 * one is applied.
 */
package com.dorvovex.tv.videosettings;

public class PlaybackSpeeds {
    public static final float[] SPEEDS = new float[]{0.5F, 0.75F, 1.0F, 1.25F, 1.5F};
}
