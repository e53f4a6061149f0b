/*
 * Reads the Subscription held in AppPreferences as the Loader for UserServiceLoader.getStoredTime;
 * it sees what UserServiceLoader.store kept, and that method skips subscriptions without an id.
 */
package com.dorvovex.tv.loaders;

import com.dorvovex.tv.subscription.model.Subscription;
import com.dorvovex.tv.cache.refresh.Loader;
import com.dorvovex.tv.util.AppPreferences;

class UserServiceTask implements Loader<Subscription> {

    private final UserServiceLoader owner;

    UserServiceTask(UserServiceLoader owner) {
        this.owner = owner;
    }

    @Override
    public Subscription run() {
        return AppPreferences.getInstance().getUserService();
    }
}
