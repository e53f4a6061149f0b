/*
 * Handles the fetch started by StreamHandler.loadOrReuseStream. It stamps the fetch time, stores
 * the address on the handler and in the StreamCache label, then calls onStreamReady with the
 * handler's position, quality and live flag. Errors are logged and reported through onStreamReset.
 */
package com.dorvovex.tv.playback.controls;

import com.dorvovex.tv.stream.api.model.StreamInfo;
import com.dorvovex.tv.util.Logger;
import com.dorvovex.tv.util.LoggingObserver;

class StreamUrlDispatcher extends LoggingObserver<StreamInfo> {

    final StreamHandler handler;

    StreamUrlDispatcher(StreamHandler streamHandler) {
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
        StreamCache.getInstance().setLabel(handler.streamUrl);
        // The label argument is always null.
        handler.listener.onStreamReady(handler.streamUrl, null, handler.position, handler.quality, handler.live);
    }

    @Override
    public void onError(Throwable e) {
        Logger.log(TAG, "Error while requesting new stream", e);
        handler.listener.onStreamReset();
    }
}
