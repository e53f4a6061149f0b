package com.dorvovex.tv.feature.startup;

import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.util.AppPreferences;

import java.util.concurrent.Callable;

/**
 * Clears the session once when the clear-cache flag is set, and tells whether it did. The flag is
 * reset before clearing, so a clear that throws is not retried on the next start.
 */
class ClearSessionCallable implements Callable<Boolean> {

    final StartPresenter presenter;

    ClearSessionCallable(StartPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Boolean call() throws Exception {
        if (AppPreferences.getInstance().isClearCache()) {
            AppPreferences.getInstance().setClearCache(false);
            ServiceLocator.authManager.logout();
            presenter.view.showNotice();
            return true;
        }

        return false;
    }
}
