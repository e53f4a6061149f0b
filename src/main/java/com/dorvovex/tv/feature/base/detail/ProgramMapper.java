/*
 * Builds a ProgramInfo for one ContentDetail and passes it to the DetailRepository. apply first
 * copies p.a_5 in as the genre. When p.b is present, it also copies that object's title, the OTT
 * flag of its first shape and its replay start time. It then sets the watched flag from the stats
 * reporter and the downloaded flag from the download manager. It returns whatever
 * loadItemWithRecording gives for the info, p.b and the restricted flag set at construction.
 */
package com.dorvovex.tv.feature.base.detail;

import com.dorvovex.tv.app.ChannelMapper;
import com.dorvovex.tv.download.DownloadManager;
import com.dorvovex.tv.detail.ProgramInfo;
import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.content.model.ContentDetail;
import com.dorvovex.tv.core.ServiceLocator;

import c.a.n;

class ProgramMapper implements c.a.d.j<a.b.h.i.l<String, Channel>, n<ProgramInfo>> {
  final DetailRepository loader;
  final ContentDetail channel;
  final boolean restricted;

  ProgramMapper(DetailRepository loader, ContentDetail channel, boolean restricted) {
    this.loader = loader;
    this.channel = channel;
    this.restricted = restricted;
  }

  @Override
  public n<ProgramInfo> apply(a.b.h.i.l<String, Channel> p) throws Exception {
    ProgramInfo programInfo = ChannelMapper.fromProgram(channel);

    programInfo.setGenre(p.a_5);

    if (p.b != null) {
      programInfo.setChannelTitle(p.b.getTitle());

      // Only the first shape decides the OTT flag; a null or empty shape list leaves whatever
      // fromProgram put there.
      if (p.b.getChannelShapes() != null && !p.b.getChannelShapes().isEmpty()) {
        programInfo.setChannelOTTEncrypted(p.b.getChannelShapes().get(0).isOttEncrypted());
      }

      programInfo.setReplayServiceStartTime(p.b.getReplayStart());
    }

    // The watched flag comes from the stats record found for this id with the argument 2; the
    // result of findItem is dereferenced directly, so it must not be null.
    programInfo.setWatched(ServiceLocator.statsReporter.findItem(programInfo.getId(), 2).isCompleted());

    // Downloaded is set only once the manager has been created: true when the entry's
    // getDurationMinutes() is 3, false for any other value; without a manager the field is left
    // untouched.
    if (DownloadManager.getInstanceIfCreated() != null) {
      programInfo.setDownloaded(DownloadManager.getInstanceIfCreated().getDownloadById(programInfo.getId()).getDurationMinutes() == 3);
    }

    return loader.loadItemWithRecording(programInfo, p.b, restricted);
  }
}
