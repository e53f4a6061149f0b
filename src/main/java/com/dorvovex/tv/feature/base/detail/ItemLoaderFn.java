/*
 * Function object that maps each ContentDetail to whatever DetailRepository.loadDetails returns
 * for it.
 */
package com.dorvovex.tv.feature.base.detail;

import com.dorvovex.tv.detail.ProgramInfo;
import com.dorvovex.tv.content.model.ContentDetail;

class ItemLoaderFn implements c.a.d.j<ContentDetail, c.a.n<ProgramInfo>> {

    final DetailRepository owner;

    ItemLoaderFn(DetailRepository detailRepository) {
        this.owner = detailRepository;
    }

    @Override
    public c.a.n<ProgramInfo> apply(ContentDetail contentDetail) throws Exception {
        return owner.loadDetails(contentDetail);
    }
}
