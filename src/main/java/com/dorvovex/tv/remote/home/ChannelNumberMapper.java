/*
 * Turns a ContentDetail into the decimal text of its channel id. RemotePresenter uses it when the
 * current content is of kind 4.
 */
package com.dorvovex.tv.remote.home;

import c.a.d.j;

import com.dorvovex.tv.content.model.ContentDetail;

@SuppressWarnings("WeakerAccess")
class ChannelNumberMapper implements j<ContentDetail, String> {

    final RemotePresenter presenter;

    ChannelNumberMapper(RemotePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public String apply(ContentDetail contentDetail) throws Exception {
        return Integer.toString(contentDetail.getChannelId());
    }
}
