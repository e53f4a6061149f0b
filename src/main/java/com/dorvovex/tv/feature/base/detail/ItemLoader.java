/*
 * Continues a series-linked load by passing the combined ProgramInfo back into the repository's
 * loadItem with the stored channel, which then adds availability state from the subscription.
 */
package com.dorvovex.tv.feature.base.detail;

import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.detail.ProgramInfo;

class ItemLoader implements c.a.d.j<ProgramInfo, c.a.n<ProgramInfo>> {
    final DetailRepository detail;
    final Channel recording;

    ItemLoader(DetailRepository detail, Channel recording) {
        this.detail = detail;
        this.recording = recording;
    }

    @Override
    public c.a.n<ProgramInfo> apply(ProgramInfo item) throws Exception {
        return DetailRepository.loadItemFor(detail, item, recording);
    }
}
