/*
 * Continues a chain of popups: when run, it asks the owner to validate the entry after this one in
 * the same list.
 */
package com.dorvovex.tv.feature.startup;

import com.dorvovex.tv.lib.service.common.timebomb.model.TimeBombMessage;

import java.util.List;

class TimeBombPopupAction extends MessageManager.MessageDialogAction {

    final int index;
    final List actions;
    final MessageManager owner;

    TimeBombPopupAction(MessageManager owner, TimeBombMessage timeBombMessage, int index, List actions) {
        owner.super(timeBombMessage);
        this.owner = owner;
        this.index = index;
        this.actions = actions;
    }

    @Override
    void run() {
        // With three entries, index 0 moves on to 1, while index 2, the last, ends the chain.
        if (index < actions.size() - 1) {
            owner.validateMessages2(actions, index + 1);
        }
    }
}
