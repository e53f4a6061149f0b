/*
 * Receives the looked-up welcome video asset and asks the presenter's view to open it.
 */
package com.dorvovex.tv.myaccount;

import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.model.content.Asset;
import com.dorvovex.tv.util.Logger;
import com.dorvovex.tv.util.LoggingObserver;

class WelcomeVideoObserver extends LoggingObserver<Asset> {
    private final MyAccountPresenterImpl parent;

    WelcomeVideoObserver(MyAccountPresenterImpl parent) {
        this.parent = parent;
    }

    @Override
    public void onNext(Asset asset) {
        // The id passed on comes from the account id lookup, not from the requested video id. The
        // view is called only when that id is non-empty and an asset arrived.
        String welcomeVideoId = ServiceLocator.authManager.fetchAccountId().h();
        if (welcomeVideoId != null && !welcomeVideoId.isEmpty() && asset != null) {
            parent.view.openProduct(welcomeVideoId, asset);
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        Logger.log(TAG, "Welcome Video didn't get", e);
        e.printStackTrace();
    }
}
