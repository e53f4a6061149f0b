// Stand-in for the player's download requirements under its shortened name; accepts and drops them, as the download service stand-in runs downloads whatever they are.
package com.google.android.exoplayer2.scheduler;

public final class a_2 {
    /**
     * Drops all three values, whereas ExoPlayer's requirements keep them for checking.
     */
    public a_2(int networkType, boolean charging, boolean idle) {
    }
}
