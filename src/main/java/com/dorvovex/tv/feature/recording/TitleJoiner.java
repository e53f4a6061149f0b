/*
 * Builds a pair from the titles found for the ids, joined with ", " in ids order, and the given
 * channel. Ids missing from the map are skipped.
 */
package com.dorvovex.tv.feature.recording;

import com.dorvovex.tv.content.model.LocalizedTitle;
import com.dorvovex.tv.model.channel.Channel;

import java.util.List;
import java.util.Map;

final class TitleJoiner implements c.a.d.b_2<Map<String, LocalizedTitle>, Channel, a.b.h.i.l<String, Channel>> {

    final List ids;

    TitleJoiner(List ids) {
        this.ids = ids;
    }

    @Override
    public a.b.h.i.l<String, Channel> apply(Map<String, LocalizedTitle> localizedTitleMap, Channel channel) throws Exception {
        String overrideCopy = "";
        for (String key : (List<String>) ids) {
            LocalizedTitle lt = localizedTitleMap.get(key);
            if (lt == null) {
                continue;
            }
            // Testing the text built so far, not the loop position, keeps a skipped first id from
            // leaving a leading separator. For example, ids [x, y, z] with only y and z mapped to
            // T2 and T3 give "T2, T3", and with none mapped the result is an empty string.
            if (!overrideCopy.isEmpty()) {
                overrideCopy += ", ";
            }
            overrideCopy += lt.getTitle();
        }
        return new a.b.h.i.l<String, Channel>(overrideCopy, channel);
    }
}
