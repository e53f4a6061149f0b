package com.dorvovex.tv.download;

/**
 * DownloadProgressMonitor calls this on the main thread, about once a second.
 */
public interface ProgressListener {
    /**
     * @param progress The current progress.
     */
    void onProgress(float progress);
}
