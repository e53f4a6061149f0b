/*
 * Stops its bridge's WebView loading; JsBridge posts it to the view's thread.
 */
package com.dorvovex.tv.util.webutils;

class StopLoadingTask implements Runnable {

    StopLoadingTask(JsBridge owner) {
        this.owner = owner;
    }

    final JsBridge owner;

    @Override
    public void run() {
        owner.webView.stopLoading();
    }
}
