/*
 * Joins the string from fetchAccountId and the asset from getSeriesItem into one Pair, string
 * first, for loadChannelInfo.
 */
package com.dorvovex.tv.feature.startup;

import android.util.Pair;

import com.dorvovex.tv.model.content.Asset;

class PairZipFunction implements c.a.d.b_2<String, Asset, Pair<String, Asset>> {

    final StartPresenter presenter;

    PairZipFunction(StartPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Pair<String, Asset> apply(String s, Asset a) throws Exception {
        return new Pair<>(s, a);
    }
}
