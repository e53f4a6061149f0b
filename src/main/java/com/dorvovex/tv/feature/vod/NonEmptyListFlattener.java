/*
 * Turns one list of Broadcast items into an ObservableSource. An empty list becomes a single fresh
 * empty list, and any other list goes through RecordingLoaders.sortRecordings.
 */
package com.dorvovex.tv.feature.vod;

import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.widget.card.RecordingLoaders;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

class NonEmptyListFlattener implements Function<List<Broadcast>, ObservableSource<List<Broadcast>>> {

    final VodListPresenter presenter;

    NonEmptyListFlattener(VodListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public ObservableSource<List<Broadcast>> apply(List<Broadcast> broadcastRecordings) throws Exception {
        // The input must not be null, because isEmpty is called on it directly; empty input skips
        // sortRecordings entirely.
        if (broadcastRecordings.isEmpty()) {
            return Observable.just(new ArrayList<Broadcast>());
        } else {
            return RecordingLoaders.sortRecordings(c.a.k.just(broadcastRecordings));
        }
    }

}
