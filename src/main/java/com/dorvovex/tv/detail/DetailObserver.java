/*
 * Receives the combined program from updateRecordingStatus and hands it to the presenter's
 * itemListener when one is set. The other callbacks are empty, so a Throwable or completion
 * triggers nothing.
 */
package com.dorvovex.tv.detail;

import c.a.o;

class DetailObserver implements o<ProgramInfo> {

    final DetailPresenter presenter;

    DetailObserver(DetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(c.a.b.b_2 d) {

    }

    @Override
    public void a(ProgramInfo programInfo) {
        if (presenter.itemListener != null) {
            presenter.itemListener.onItemAction(programInfo);
        }
    }

    @Override
    public void a(Throwable e) {

    }

    @Override
    public void A() {

    }
}
