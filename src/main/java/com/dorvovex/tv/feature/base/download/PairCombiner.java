/*
 * Combines a ContentDetail, its BroadcastEvent and the channel loaded for it into a pair, setting
 * the content's SD-only and OTT-encrypted flags from the channel's shapes on the way.
 */
package com.dorvovex.tv.feature.base.download;

import android.util.Pair;

import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.model.channel.ChannelShape;
import com.dorvovex.tv.content.model.ContentDetail;
import com.dorvovex.tv.recording.model.BroadcastEvent;

class PairCombiner implements c.a.d.e_2<ContentDetail, BroadcastEvent, Channel, Pair<ContentDetail, BroadcastEvent>> {

  final PairFlatMapper owner;

  PairCombiner(final PairFlatMapper owner) {

    this.owner = owner;
  }

  @Override
  public Pair<ContentDetail, BroadcastEvent> a(final ContentDetail content, final BroadcastEvent event, final Channel channel) throws Exception {

    // A null channel gives null instead of a pair, and the content's flags are left as they were.
    if (channel == null) return null;

    // SD-only starts as true and is cleared only when some shape has getShape() of 3 or more; e.g.
    // shapes [1, 3] take OTT from the first shape and clear SD-only at the second.
    content.setSDOnly(true);

    if (channel.getChannelShapes() != null && !channel.getChannelShapes().isEmpty()) {

      int count = 0;

      for (final ChannelShape shape : channel.getChannelShapes()) {

        // Only the first shape sets the OTT flag, even when that shape also ends the loop.
        if (count == 0) {

          content.setOTTEncrypted(shape.isOttEncrypted());
        }

        if (shape.getShape() >= 3) {

          content.setSDOnly(false);

          break;
        }

        count++;
      }
    }

    return new Pair<>(content, event);
  }
}
