/*
 * Receives the program detail that RecordingButtonLayout.loadContainer requests and shares a
 * container details link built from it.
 */
package com.dorvovex.tv.widget.recordingButton;

import com.dorvovex.tv.broadcast.model.BroadcastContent;
import com.dorvovex.tv.util.LoggingObserver;
import com.dorvovex.tv.app.UrlBuilder;
import com.dorvovex.tv.share.ShareManager;

class ContainerObserver extends LoggingObserver<BroadcastContent> {

    final RecordingButtonLayout layout;

    ContainerObserver(RecordingButtonLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onNext(BroadcastContent broadcastContent) {
        // A null detail, or one without an ID, shares nothing; otherwise the link is built from
        // the container and sport segments plus the detail's ID.
        if(broadcastContent != null && broadcastContent.getId() != null) {
            String url = UrlBuilder.detailsUrl("container", "sport", broadcastContent.getId());
            ShareManager.getInstance().share(url);
        }
    }
}
