/*
 * Reacts to the response of a power command.
 */
package com.dorvovex.tv.remote;

import com.dorvovex.tv.reconnect.PlaybackState;

class PowerCommandSubscriber implements c.a.d.d_2<g.p<Void>> {
    final ConnectionPresenter presenter;
    final String command;

    PowerCommandSubscriber(ConnectionPresenter presenter, String command) {
        this.presenter = presenter;
        this.command = command;
    }

    @Override
    public void accept(g.p<Void> voidp) throws Exception {
        // Only the "Power" command marks playback active, and the response body is ignored.
        // RemoteFragment.updateButtons reads this flag to show the spinner in place of the power
        // icon.
        if (command.equals("Power")) {
            PlaybackState.getInstance().setActive(true);
        }
    }
}
