/*
 * Receives a download status code together with a failure flag.
 */
package com.dorvovex.tv.download;

public interface DownloadStatusListener {

    void onStatusChanged(int status, boolean failed);

}
