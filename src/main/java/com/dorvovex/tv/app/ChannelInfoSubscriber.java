/*
 * Takes a loaded ContentDetail, converts it to ProgramInfo and feeds it back into
 * ChannelPlaybackResolver.resolveChannel with the observer it was built with.
 */
package com.dorvovex.tv.app;

import c.a.o;

import com.dorvovex.tv.content.model.ContentDetail;
import com.dorvovex.tv.util.LoggingObserver;
import com.dorvovex.tv.util.StringUtils;
import com.dorvovex.tv.detail.ProgramInfo;

final class ChannelInfoSubscriber extends LoggingObserver<ContentDetail> {

    final o observer;

    ChannelInfoSubscriber(o localObserver) {
        this.observer = localObserver;
    }

    @Override
    public void onNext(ContentDetail content) {
        // Null content or a blank id is dropped, and the observer receives nothing for it.
        if (content != null && !StringUtils.isNullOrBlank(content.getId())) {
            ProgramInfo detail = ChannelMapper.fromProgram(content);
            ChannelPlaybackResolver.resolveChannel(this.observer, detail);
        }
    }
}
