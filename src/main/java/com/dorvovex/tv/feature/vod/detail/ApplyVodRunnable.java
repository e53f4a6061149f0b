package com.dorvovex.tv.feature.vod.detail;

/**
 * Binds the loaded VOD item to the UI
 */
class ApplyVodRunnable implements Runnable {
    /**
     * Binds fragment.vod as it is when the runnable runs, not when it was posted.
     */
    final VodDetailFragment fragment;

    ApplyVodRunnable(VodDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.presenter4.bindHeader(fragment.vod);
    }
}
