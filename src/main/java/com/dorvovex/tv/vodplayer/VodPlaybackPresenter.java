/*
 * Drives VOD playback of an asset whose items are episodes, finding neighbouring episodes through
 * PageLoader.loadPageAndEmit. Each of these calls passes the episode number plus or minus one, the
 * shared stateMap and the current content, and an observer from the base class handles the loaded
 * page. Lifecycle points post Info or ProfileHolder events on the application event bus.
 */
package com.dorvovex.tv.vodplayer;

import com.dorvovex.tv.Application;
import com.dorvovex.tv.app.ItemMapper;
import com.dorvovex.tv.app.PageLoader;
import com.dorvovex.tv.model.Info;
import com.dorvovex.tv.model.ProfileHolder;
import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.api.model.detail.Episode;
import com.dorvovex.tv.model.content.Asset;
import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.feature.vod.helper.OfferHelper;
import com.dorvovex.tv.playback.controls.BasePlayer;
import com.dorvovex.tv.playback.controls.PlayerViewHolder;

import a.b.h.i.r;

public class VodPlaybackPresenter extends BasePlayer<Asset, Episode> {
	private r<Episode> stateMap = new r<>();

	VodPlaybackPresenter(MainActivity activity, Asset content, PlayerViewHolder holder) {
        super(activity, content, holder);
	}

	@Override
	public void updateControls(boolean loadNext, boolean isInitial) {
		PageLoader.loadPageAndEmit(createEpisodeObserver(loadNext, isInitial, true), content.getEpisodeNumber() + 1, stateMap, content);
	}

	@Override
	public boolean isPlaying() {
		// True only for a series episode: a series id is present and both the season and the
		// episode number are positive.
		return content.getSeriesId() != null && (content.getSeasonNumber() > 0 && content.getEpisodeNumber() > 0);
	}

	@Override
	protected boolean canPlay(Episode episode) {
		// An episode is playable only with a non-null id and badge type 1 from OfferHelper.
		return episode != null && episode.getId() != null && OfferHelper.getBadgeType(episode) == 1;
	}

	@Override
	protected void showPlayerControls() {
		super.showPlayerControls();
		if(activity != null) {
			((Application) activity.getApplication()).getEventBus().post(new Info());

		}
	}

	@Override
	public void startPlayback(Episode item) {
		// With feature tracks already present the item plays directly; otherwise the series item
		// is fetched by id and EpisodeSubscriber receives it along with this presenter and the
		// original item.
		if(item.getFeature() != null && item.getFeature().size() != 0) {
			super.startPlayback(item);
		} else {
			ServiceLocator.epgService
					.getSeriesItem(item.getId())
					.b(c.a.i.a_2.b())
					.a(c.a.a.b.b_2.a())
					.a(new EpisodeSubscriber(this, item));
		}
	}

    @Override
    public void updateOverlay(boolean loadNext, boolean isInitial) {
        PageLoader.loadPageAndEmit(createEpisodeObserver(loadNext, isInitial, false), content.getEpisodeNumber() - 1, stateMap, content);
    }

	@Override
	protected void onItemStarted(Episode item) {
		((Application) activity.getApplication()).getEventBus().post(new ProfileHolder(ItemMapper.fromMovieItem(item)));
	}

    @Override
    public void prepareView() {
        PageLoader.loadPageAndEmit(createStreamObserver(), content.getEpisodeNumber() + 1, stateMap, content);
    }

	@Override
	public void enterFullscreen() {
		// The next and previous jump buttons are bound to episode number plus one and minus one,
		// tagged "next-asset" and "previous-asset".
		PageLoader.loadPageAndEmit(createButtonObserver(overlay.getJumpNextButton(), "next-asset"), content.getEpisodeNumber() + 1, stateMap, content);
		PageLoader.loadPageAndEmit(createButtonObserver(overlay.getJumpPrevButton(), "previous-asset"), content.getEpisodeNumber() - 1, stateMap, content);
	}
}
