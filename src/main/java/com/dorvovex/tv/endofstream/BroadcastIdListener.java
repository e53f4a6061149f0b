/*
 * Receives playback callbacks from the record button that EndOfStreamPresenter binds. On play, it
 * shows a broadcast that carries only the given program id through the presenter's view, then
 * posts a Layout event on the application's event bus.
 */
package com.dorvovex.tv.endofstream;

import com.dorvovex.tv.Application;
import com.dorvovex.tv.model.Layout;
import com.dorvovex.tv.feature.base.detail.PlaybackCallback;
import com.dorvovex.tv.session.ChannelEntry;
import com.dorvovex.tv.detail.ProgramInfo;

class BroadcastIdListener implements PlaybackCallback {
    final EndOfStreamPresenter owner;

    BroadcastIdListener(EndOfStreamPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onPlay(String programId) {
        // Only the id is set, so the view receives an otherwise empty ProgramInfo.
        ChannelEntry programInfo = new ProgramInfo();
        programInfo.setId(programId);
        owner.view.showBroadcast(programInfo);
        ((Application) owner.activity.getApplication()).getEventBus().post(new Layout());
    }

    @Override
    public void onBackRequested(String programId) {
    }
}
