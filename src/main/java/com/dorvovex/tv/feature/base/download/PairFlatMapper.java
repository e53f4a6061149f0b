/*
 * Takes a content/broadcast pair and looks up the channel for the content's channel id through the
 * channel manager. It passes the content, the broadcast and that lookup to c.a.k.a together with a
 * PairCombiner, which sets the SD-only and OTT flags and builds a new pair.
 */
package com.dorvovex.tv.feature.base.download;

import android.util.Pair;

import com.dorvovex.tv.content.model.ContentDetail;
import com.dorvovex.tv.recording.model.BroadcastEvent;
import com.dorvovex.tv.core.ServiceLocator;

import c.a.n;

final class PairFlatMapper implements c.a.d.j<Pair<ContentDetail, BroadcastEvent>, n<Pair<ContentDetail, BroadcastEvent>>> {
  @Override
  public n<Pair<ContentDetail, BroadcastEvent>> apply(final Pair<ContentDetail, BroadcastEvent> playbackPair) throws Exception {

    return c.a.k.a(c.a.k.b(playbackPair.first), c.a.k.b(playbackPair.second), ServiceLocator.channelManager.getChannel(playbackPair.first.getChannelId()), new PairCombiner(this));
  }
}
