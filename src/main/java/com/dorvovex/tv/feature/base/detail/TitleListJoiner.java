/*
 * Last step of DetailRepository.loadTitleSummary: joins the localized titles for a list of ids
 * into one comma-separated string and builds an l from it and the channel.
 */
package com.dorvovex.tv.feature.base.detail;

import java.util.List;
import java.util.Map;

import a.b.h.i.l;

import com.dorvovex.tv.content.model.LocalizedTitle;
import com.dorvovex.tv.model.channel.Channel;

class TitleListJoiner implements c.a.d.b_2<Map<String, LocalizedTitle>, Channel, l<String, Channel>> {
    final DetailRepository detail;
    final List ids;

    TitleListJoiner(DetailRepository detail, List ids) {
        this.detail = detail;
        this.ids = ids;
    }

    @Override
    public l<String, Channel> apply(Map<String, LocalizedTitle> localizedTitleMap, Channel channel) throws Exception {
        // A null id list gives an empty title.
        if (ids == null) {
            return new l<>("", channel);
        }

        String title = "";
        for (String id : (List<String>) ids) {
            LocalizedTitle localizedTitle = localizedTitleMap.get(id);
            if (localizedTitle != null) {
                // Ids missing from the map are skipped without leaving stray separators, so for
                // ids a, b, c where only a and c map to titles T1 and T3 the result is "T1, T3".
                if (!title.isEmpty()) {
                    title += ", ";
                }
                title += localizedTitle.getTitle();
            }
        }
        return new l<>(title, channel);
    }
}
