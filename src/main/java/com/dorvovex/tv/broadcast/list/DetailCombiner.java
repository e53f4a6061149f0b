/*
 * Merges a broadcast, its program info and a recordings list into one BroadcastItem, which is
 * marked purchased when a recording's subject equals the sport id.
 */
package com.dorvovex.tv.broadcast.list;

import com.dorvovex.tv.broadcast.model.BroadcastContent;
import com.dorvovex.tv.asset.model.AssetDetails;
import com.dorvovex.tv.detail.ProgramInfo;

import java.util.List;

class DetailCombiner implements c.a.d.e_2<BroadcastContent, ProgramInfo, List<AssetDetails>, BroadcastItem> {

	final DetailPresenter presenter;
	final String sportId;

	DetailCombiner(
			DetailPresenter presenter,
			String sportId) {

		this.presenter = presenter;
		this.sportId = sportId;
	}

	@Override
	public BroadcastItem a(BroadcastContent broadcast, ProgramInfo info, List<AssetDetails> list) throws Exception {
		BroadcastItem result = new BroadcastItem(broadcast);

		result.setBroadcast(info);

		// The match is exact and case-sensitive, and the loop stops at the first hit: sportId s1
		// with subjects [a, s1, s1] stops at the second entry. An empty list never calls
		// setPurchased.
		for (AssetDetails asset : list) {
			if (asset.getSubject().equals(sportId)) {
				result.setPurchased(true);
				break;
			}
		}

		return result;
	}
}
