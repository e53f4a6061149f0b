/*
 * Handles the fetch started by StreamHandler.requestStreamUrl. It stamps the fetch time so later
 * calls can reuse the address for four minutes, stores the address and passes it to onStreamUrl,
 * leaving the StreamCache label alone. Errors go to onStreamReset.
 */
package com.dorvovex.tv.playback.controls;

import com.dorvovex.tv.stream.api.model.StreamInfo;
import com.dorvovex.tv.util.Logger;
import com.dorvovex.tv.util.LoggingObserver;

class StreamUrlObserver extends LoggingObserver<StreamInfo> {

    final StreamHandler handler;

    StreamUrlObserver(StreamHandler streamHandler) {
        super();
        handler = streamHandler;
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
        handler.disposables.add(disposable);
    }

    @Override
    public void onNext(StreamInfo info) {
        Logger.log(TAG, "New streaming url received: " + info.getAddress());
        handler.updateResultTime();
        handler.streamUrl = info.getAddress();
        handler.listener.onStreamUrl(handler.streamUrl);
    }

    @Override
    public void onError(Throwable e) {
        Logger.log(TAG, "Error while requesting new stream", e);
        handler.listener.onStreamReset();
    }
}
