/*
 * Maps a channel list to the result of c.a.k.a over three inputs: owner.loadWindow for startTime
 * and the rangeStart to rangeEnd slice, owner.loadSettings, and a ProgramEnricher given the same
 * channels. The enricher reaches the owner's program maps through this object's owner field.
 */
package com.dorvovex.tv.guide2;

import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.session.ItemKey;

import java.util.List;

class ProgramLoadMapper implements c.a.d.j<List<Channel>, c.a.n<List<ItemKey>>> {
    final GuidePresenter owner;
    final long startTime;
    final int rangeStart;
    final int rangeEnd;

    ProgramLoadMapper(GuidePresenter owner, long startTime, int rangeStart, int rangeEnd) {
        this.owner = owner;
        this.startTime = startTime;
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
    }

    @Override
    public c.a.n<List<ItemKey>> apply(List<Channel> channels) throws Exception {
        return c.a.k.a(
                owner.loadWindow(channels, startTime, rangeStart, rangeEnd),
                owner.loadSettings(),
                new ProgramEnricher(this, channels)
        );
    }
}
