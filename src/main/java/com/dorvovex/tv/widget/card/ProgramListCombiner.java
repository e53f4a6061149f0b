/*
 * Implements RxJava's Function4 so four upstream results, the content details, genre titles by
 * key, channels in a SparseArray and the subscription, merge into one list of broadcasts built by
 * ContentMapper.fromBroadcast.
 */
package com.dorvovex.tv.widget.card;

import android.util.SparseArray;

import com.dorvovex.tv.app.ContentMapper;
import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.content.model.ContentDetail;
import com.dorvovex.tv.content.model.LocalizedTitle;
import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.subscription.model.Subscription;

import io.reactivex.functions.Function4;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class ProgramListCombiner implements Function4<List<ContentDetail>, Map<String,LocalizedTitle>, SparseArray<Channel>, Subscription, List<Broadcast>> {

    @Override
    public List<Broadcast> apply(List<ContentDetail> airings, Map<String, LocalizedTitle> genres, SparseArray<Channel> channels, Subscription subscription) throws Exception {
        List<Broadcast> broadcasts = new ArrayList<>();
        // Output keeps input order and length, so empty input yields an empty list; each item gets
        // the subscription's features and a true flag.
        for (ContentDetail airing : airings) {
            broadcasts.add(ContentMapper.fromBroadcast(airing, genres, channels, subscription.getFeatures(), true));
        }
        return broadcasts;
    }
}
