/*
 * Turns a ContentDetail into ProgramInfo for DetailPresenter.loadPlayable by calling the
 * presenter's loadDetailsWithOptions with true as the second argument.
 */
package com.dorvovex.tv.broadcast.list;

import c.a.k;

import com.dorvovex.tv.content.model.ContentDetail;
import com.dorvovex.tv.detail.ProgramInfo;

import io.reactivex.functions.Function;

class PlayableMapper implements Function<ContentDetail, k<ProgramInfo>> {

	final DetailPresenter presenter;

	PlayableMapper(DetailPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public k<ProgramInfo> apply(ContentDetail contentDetail) throws Exception {
		return presenter.loadDetailsWithOptions(contentDetail, true);
	}
}
