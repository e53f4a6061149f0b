// Stand-in for the player's job scheduler; schedules nothing, as the download service stand-in never asks it to.
package com.google.android.exoplayer2.scheduler;

import android.content.Context;

public final class PlatformScheduler {
    /**
     * Keeps neither argument, whereas ExoPlayer's scheduler runs jobs through JobScheduler under
     * this job id.
     */
    public PlatformScheduler(Context context, int jobId) {
    }
}
