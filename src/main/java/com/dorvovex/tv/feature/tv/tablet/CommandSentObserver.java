/*
 * Logs "command sent" under the presenter's tag for every value received, without looking at the
 * value itself.
 */
package com.dorvovex.tv.feature.tv.tablet;

import com.dorvovex.tv.util.Logger;

class CommandSentObserver implements c.a.d.d_2<Object> {
    final TabletGuidePresenter owner;

    CommandSentObserver(TabletGuidePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Object o) throws Exception {
        Logger.info(TabletGuidePresenter.TAG, "command sent");
    }
}
