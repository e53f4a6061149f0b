package com.dorvovex.tv.playback.controls;

class PlayerCallbacks implements StreamHandler.StreamListener {
    final BasePlayerFragment fragment;

    PlayerCallbacks(BasePlayerFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onStreamReset() {
        this.fragment.controlsListener.refresh();
    }

    @Override
    public void onStreamUrl(String url) {
        // The fragment gets the url first; an active cast is stopped afterwards.
        this.fragment.onStreamUrl(url);

        if (this.fragment.castHelper.isActive()) {
            this.fragment.castHelper.stop();
        }
    }

    @Override
    public void onStreamReady(String label, String resumeUrl, long offset, int streamStatusCode, boolean adaptiveStream) {
        // offset is narrowed to int for prepareStream.
        this.fragment.prepareStream(label, resumeUrl, (int) offset, streamStatusCode, adaptiveStream);
    }
}
