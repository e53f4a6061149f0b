/*
 * Reads a ChannelChanges value, copying the Version string and the ChangedChannels integers and
 * passing any other name to in.C(). Writing is not supported: the output method always throws
 * UnsupportedOperationException.
 */
package com.dorvovex.tv.json.changes;

import b.d.c.I;
import b.d.c.d.b_2;
import b.d.c.d.d_2;

import com.dorvovex.tv.changes.model.ChannelChanges;
import com.dorvovex.tv.util.JsonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ChangesTypeAdapter extends I<ChannelChanges> {

  @Override
  public void a(d_2 out, ChannelChanges value) throws IOException {
    throw new UnsupportedOperationException();
  }

  @Override
  public ChannelChanges a(b_2 in) throws IOException {
    ChannelChanges channelChanges = new ChannelChanges();

    in.m();
    while (in.r()) {
      switch (in.y()) {
        case "Version":
          channelChanges.setVersion(JsonUtils.readStringOrEmpty(in));
          break;

        case "ChangedChannels":
          in.l();
          List<Integer> changes = new ArrayList<>();
          while (in.r()) {
            // Each entry is read with JsonUtils.parseIntOr, passing -1 as the fallback argument,
            // and each loop pass adds exactly one value, keeping input order.
            changes.add(JsonUtils.parseIntOr(in, -1));
          }
          channelChanges.setChangedChannels(changes);
          in.o();
          break;

        default:
          in.C();
      }
    }
    in.p();

    return channelChanges;
  }
}
