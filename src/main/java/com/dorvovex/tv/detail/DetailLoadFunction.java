/*
 * Maps each loaded ContentDetail to a further lookup through the presenter, keyed by its
 * referenced asset id; readState chains it after the EPG fetch.
 */
package com.dorvovex.tv.detail;

import com.dorvovex.tv.content.model.ContentDetail;

import c.a.d.j;
import c.a.n;

class DetailLoadFunction implements j<ContentDetail, n<ProgramInfo>> {

    final DetailPresenter presenter;

    DetailLoadFunction(DetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public n<ProgramInfo> apply(ContentDetail contentDetail) throws Exception {
        return presenter.loadDetailsByKey(contentDetail, contentDetail.getReferencedNowAssetId());
    }
}
