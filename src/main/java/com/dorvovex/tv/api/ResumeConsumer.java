package com.dorvovex.tv.api;

import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.changes.model.ChannelChanges;
import com.dorvovex.tv.util.AppPreferences;
import com.dorvovex.tv.util.StringUtils;

/**
 * Channels are removed only when the stored catalog version is non-blank and differs from the
 * incoming one. The stored value is read before being overwritten.
 */
class ResumeConsumer implements c.a.d.d_2<ChannelChanges> {

    final SourceService owner;

    ResumeConsumer(SourceService sourceService) {
        this.owner = sourceService;
    }

    @Override
    public void accept(ChannelChanges channelChanges) throws Exception {
        String version = AppPreferences.getInstance().getHandledVersionTvCatalog();
        if (!StringUtils.isNullOrBlank(version) && !version.equals(channelChanges.getVersion())) {
            ServiceLocator.epgService.evictCachedItems(channelChanges.getChangedChannels());
        }
        // The incoming version is always stored, whether or not channels were removed.
        String change = channelChanges.getVersion();
        AppPreferences.getInstance().setHandledVersionTvCatalog(change);
    }
}
