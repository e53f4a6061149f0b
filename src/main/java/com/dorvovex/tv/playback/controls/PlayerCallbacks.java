package com.dorvovex.tv.playback.controls;

class PlayerCallbacks implements StreamHandler.StreamListener {
    final BasePlayerFragment fragment;

    PlayerCallbacks(BasePlayerFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onStreamReset() {
        this.fragment.controlsListener.autoRetry();
    }

    @Override
    public void onStreamUrl(String url) {
        // The fragment builds the cast item from the url first; it is then cast when casting is
        // allowed.
        this.fragment.onStreamUrl(url);

        if (this.fragment.castHelper.toggleCast()) {
            this.fragment.castHelper.loadRemoteMedia();
        }
    }

    @Override
    public void onStreamReady(String label, String resumeUrl, long offset, int streamStatusCode, boolean adaptiveStream) {
        // offset is narrowed to int for prepareStream.
        this.fragment.prepareStream(label, resumeUrl, (int) offset, streamStatusCode, adaptiveStream);
    }
}
