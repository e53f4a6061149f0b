/*
 * Carries out a time-bomb message's button action when run. It first opens the button's URL in the
 * current activity. If the button asks for it, it then logs out and queues ClearDataRunnable on
 * AsyncTask's executor. Last, if asked, it calls finishAffinity on the current activity. Each of
 * the three flags is checked on its own, so one button can open a link, clear data and close the
 * app together.
 */
package com.dorvovex.tv.feature.startup;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.lib.service.common.timebomb.model.TimeBombMessage;
import com.dorvovex.tv.lifecycle.LifecycleManager;

class OpenLinkAction extends MessageManager.MessageDialogAction {

    final TimeBombMessage timeBomb;
    final MessageManager owner;

    OpenLinkAction(MessageManager owner, TimeBombMessage timeBombMessage, TimeBombMessage timeBomb) {
        owner.super(timeBombMessage);
        this.owner = owner;
        this.timeBomb = timeBomb;
    }

    @Override
    void run() {
        if (timeBomb.getButtonAction().getUrl() != null) {
            LifecycleManager.getInstance().getCurrentActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(timeBomb.getButtonAction().getUrl())));
        }

        if (timeBomb.getButtonAction().isClearData()) {
            ServiceLocator.authManager.logout();
            AsyncTask.execute(new ClearDataRunnable(this));
        }

        if (timeBomb.getButtonAction().isCloseApp()) {
            LifecycleManager.getInstance().getCurrentActivity().finishAffinity();
        }
    }
}
