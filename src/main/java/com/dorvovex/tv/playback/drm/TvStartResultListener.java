/*
 * Result step of a live start. It takes the first item of the first result page, without any
 * sorting or time check. That item is merged with the handler's channel data through
 * CatchupAssetHolder.sameChannel and started by a new RecordingPlaybackHandler with the same
 * activity, autoPlay flag and view.
 */
package com.dorvovex.tv.playback.drm;

import android.view.View;

import com.dorvovex.tv.content.model.ContentItem;
import com.dorvovex.tv.content.model.PagedResult;
import com.dorvovex.tv.util.LoggingObserver;

import java.util.List;

/**
 * Receives the broadcast airing now on the handler's channel and starts it through the usual start
 * checks. Nothing starts when none is found.
 */
class TvStartResultListener extends LoggingObserver<List<PagedResult<ContentItem>>> {
    final TvStartClickListener handler;
    final View view;

    TvStartResultListener(TvStartClickListener handler, View view) {
        this.handler = handler;
        this.view = view;
    }

    @Override
    public void onNext(List<PagedResult<ContentItem>> pages) {
        // An empty item list is rejected here as well, because get(0) below would otherwise throw.
        if (pages.isEmpty() || pages.get(0).getItems() == null || pages.get(0).getItems().isEmpty()) {
            return;
        }
        // Whichever item the query lists first is started, so the query's order determines what
        // plays.
        ContentItem airing = pages.get(0).getItems().get(0);
        new RecordingPlaybackHandler(handler.getActivity(), CatchupAssetHolder.sameChannel(handler.getAsset(), airing), handler.autoPlay).onClick(view);
    }
}
