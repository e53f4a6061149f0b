/*
 * Function object that, for each ProgramInfo, returns what DetailRepository.createItemObservable
 * yields for it, using the channel and recording flag captured at construction.
 */
package com.dorvovex.tv.feature.base.detail;

import com.dorvovex.tv.detail.ProgramInfo;
import com.dorvovex.tv.model.channel.Channel;

class DetailLoaderFn implements c.a.d.j<ProgramInfo, c.a.n<ProgramInfo>> {

    final DetailRepository owner;
    final Channel arg;
    final boolean flag;

    DetailLoaderFn(DetailRepository detailRepository, Channel channel, boolean isRecording) {
        this.owner = detailRepository;
        this.arg = channel;
        this.flag = isRecording;
    }

    @Override
    public c.a.n<ProgramInfo> apply(ProgramInfo info) throws Exception {
        return owner.createItemObservable(info, arg, flag);
    }
}
