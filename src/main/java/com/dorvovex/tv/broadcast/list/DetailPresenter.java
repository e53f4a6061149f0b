/*
 * Supplies the data for a sport's detail page. readState gathers the EPG detail, the playable
 * program info and the recordings, and DetailCombiner folds them into one BroadcastItem checked
 * against the same sport id. loadMainData does no loading of its own, and similar items come from
 * the broadcast's similars list.
 */
package com.dorvovex.tv.broadcast.list;

import c.a.k;
import c.a.n;

import com.dorvovex.tv.content.model.SimilarItem;
import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.feature.base.detail.DetailRepository;
import com.dorvovex.tv.feature.base.detail.ItemListener;
import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.detail.ProgramInfo;

import java.util.List;

@SuppressWarnings("WeakerAccess")
public class DetailPresenter extends DetailRepository<BroadcastItem> {

	DetailPresenter(ItemListener<BroadcastItem, Broadcast> listener
			                                                    ) {
		super(listener);
	}

	/**
	 * Looks the id up through epgService.getItemsByIds and chains a PlayableMapper, which calls
	 * back into this presenter's loadDetailsWithOptions.
	 */
	private n<ProgramInfo> loadPlayable(String programId) {
		return ServiceLocator.epgService.getItemsByIds(programId).a(new PlayableMapper(DetailPresenter.this));
	}

	@Override
	protected k<BroadcastItem> loadMainData(BroadcastItem entry) {
		return k.b(entry);
	}

	@Override
	public k<List<Broadcast>> loadSimilarData(List<SimilarItem> items) {
		return super.loadSimilarData(items);
	}

	@Override
	public List<SimilarItem> extractSimilarIds(BroadcastItem item) {
		return item.getBroadcast().getSimilars();
	}

	@Override
	public k<BroadcastItem> readState(String sportId) {
		// One sportId serves as the detail id, the program id and the purchase key. The sources
		// are listed in the same order as DetailCombiner.a's parameters.
		return k.a(
				ServiceLocator.epgService.getDetail(sportId),
				loadPlayable(sportId),
				ServiceLocator.contentManager.getRecordings(true),
				new DetailCombiner(this, sportId)
		);
	}
}
