/*
 * Handles the detail page's VOD buttons for the asset in pair. Play either goes through the
 * device-registration check, with TruthyFilter and VodSubscriptionObserver completing the chain,
 * or removes the download when the id is not streamable. Share builds a details URL. Trailer hides
 * the title on phones and takes over the mini player's position if it was already playing this
 * trailer. It then starts the trailer through the orientation helper.
 */
package com.dorvovex.tv.feature.vod.detail;

import android.content.Context;
import android.view.View;

import com.dorvovex.tv.app.DeviceInfo;
import com.dorvovex.tv.app.UrlBuilder;
import com.dorvovex.tv.playback.drm.DrmDialogs;
import com.dorvovex.tv.share.ShareManager;
import com.dorvovex.tv.model.content.Asset;
import com.dorvovex.tv.feature.base.download.PlaybackActions;
import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.feature.player.mini.MiniPlayerManager;
import com.dorvovex.tv.player.tracking.WatchTimeCounter;
import com.dorvovex.tv.ui.player.trailer.TrailerAsset;
import com.dorvovex.tv.widget.vodButton.VodButtonListener;

/**
 * VOD button listener on actions response
 */
class VodButtonActions implements VodButtonListener.ActionListener {
    final VodTilePresenter presenter;
    final a.b.h.i.l pair;

    VodButtonActions(VodTilePresenter presenter, a.b.h.i.l ontentPair){
        this.presenter = presenter;
        this.pair = ontentPair;
    }

    @Override
    public void onPlay() {
        // When isStreamable is false, the button removes the local download instead of playing.
        if (PlaybackActions.isStreamable(((Asset) pair.a_5).getId())) {
            DrmDialogs.ensureDeviceRegistered(presenter.getContext())
                    .b(new TruthyFilter(this))
                    .b(c.a.i.a_2.b())
                    .a(c.a.a.b.b_2.a())
                    .a(new VodSubscriptionObserver(this));
        } else {
            PlaybackActions.removeDownload(((Asset) pair.a_5).getId());
        }
    }

    @Override
    public void onSecondaryAction() {
    }

    @Override
    public void onShare() {
        String shareUrl = UrlBuilder.detailsUrl("single",
                "vod", ((Asset) pair.a_5).getId());
        ShareManager.getInstance().share(shareUrl);
    }

    @Override
    public void onExtraAction() {
    }

    @Override
    public void onTrailer() {
        // The trailer id is the asset id with "HD" appended, so "123" becomes "123HD"; the mini
        // player is checked against that id below.
        TrailerAsset trailerAsset = new TrailerAsset(
                ((Asset) pair.a_5).getTitle(), ((Asset) pair.a_5).getId() + "HD",
                ((Asset) pair.a_5).getId(), 1,
                ((Asset) pair.a_5).getTrailer(),
                ((Asset) pair.a_5).getImageContentPath());

        // On phones the title image is hidden, the trailer button is disabled, and listener2 is
        // told the trailer is not open; an Info event in PlaybackEventConsumer enables it again.
        if (!DeviceInfo.isTablet()) {
            presenter.views.setTrailerHidden(true);
            presenter.views.getTitleImage().setVisibility(View.INVISIBLE);
            presenter.views.getVodButtons().getButtonTrailer().setEnabled(false);

            if (presenter.listener2 != null) {
                presenter.listener2.onAction(presenter.views, false);
            }
        }

        // -1 means no resume position; it is replaced only when the mini player is already showing
        // this trailer, so playback continues from the mini player's position.
        long position = -1;
        if (MiniPlayerManager.getInstance().isPlayerShown()) {
            if (MiniPlayerManager.getInstance().isPlayingSource(trailerAsset.getId())) {
                position = MiniPlayerManager.getInstance().getPlayerPosition();

                Context context = presenter.getContext();
                if (context instanceof MainActivity) {
                    MainActivity mainActivity = (MainActivity) context;
                    if (mainActivity.getLearningHelper() != null) {
                        mainActivity.getLearningHelper().setSkipReset(true);
                    }
                }
                WatchTimeCounter.getInstance().setCounted(true);
            }

            MiniPlayerManager.getInstance().hidePlayer();
        }

        ((MainActivity) presenter.getContext())
                .getOrientationHelper()
                .playTrailer(trailerAsset, position);
    }
}
