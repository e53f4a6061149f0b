/*
 * Receives the EPG details requested by PlayerPresenter.showBroadcast. The handle joins the
 * presenter's disposables, and a ContentDetail is mapped to a ProgramInfo and handed to the view's
 * onProgramSelected. An error is only logged, which leaves the info bar unchanged.
 */
package com.dorvovex.tv.endofstream;

import com.dorvovex.tv.app.ChannelMapper;
import com.dorvovex.tv.content.model.ContentDetail;
import com.dorvovex.tv.util.Logger;
import com.dorvovex.tv.detail.ProgramInfo;

class ProgramObserver implements c.a.o<ContentDetail> {

    final PlayerPresenter owner;

    ProgramObserver(PlayerPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void a(c.a.b.b_2 d) {
        owner.disposables.add(d);
    }

    @Override
    public void a(ContentDetail content) {
        ProgramInfo program = ChannelMapper.fromProgram(content);
        owner.view.onProgramSelected(program);
    }

    @Override
    public void a(Throwable e) {
        Logger.log("ContentValues", "error", e);
    }

    @Override
    public void A() {

    }
}
