/*
 * Caches the user's Subscription in AppPreferences. fetch requests service info from the backend
 * with the token, and store keeps the result only if it has an id. getStoredTime reads the stored
 * value back through UserServiceTask.
 */
package com.dorvovex.tv.loaders;

import c.a.k;
import com.dorvovex.tv.core.AppComponent;
import com.dorvovex.tv.account.TokenProvider;
import com.dorvovex.tv.subscription.model.Subscription;
import com.dorvovex.tv.cache.refresh.CachedDataSource;
import com.dorvovex.tv.util.AppPreferences;
import com.dorvovex.tv.util.StringUtils;
import com.dorvovex.tv.cache.ClientConfig;
import com.dorvovex.tv.core.util.disaster.SessionExpiry;

public class UserServiceLoader extends CachedDataSource<Subscription> {

    public UserServiceLoader(AppComponent contextProvider, ClientConfig config, TokenProvider storage) {
        super(contextProvider, config, storage);
    }

    @Override
    public void store(Subscription data) {
        // A null or blank id leaves the previously stored Subscription in place;
        // WorldsDataLoader.fetch later reads this stored value.
        if (!StringUtils.isNullOrBlank(data.getId()))
            AppPreferences.getInstance().setUserService(data);
    }

    @Override
    public k<Subscription> fetch() {
        return config.backendRepository.getServiceInfo(storage.getToken());
    }

    @Override
    protected void onCleared() {
        AppPreferences.getInstance().clearUserService();
    }

    @Override
    public long getValidityPeriod() {
        // This is 28,800,000, eight hours in milliseconds.
        return 8 * 60 * 60 * 1000;
    }

    @Override
    public String getKey() {
        return "UserServiceDataLoader";
    }

    public k<Subscription> getStoredTime() {
        return load(false, new UserServiceTask(this));
    }

    @Override
    public boolean isValid() {
        // Valid whenever SessionExpiry is active; otherwise super.isValid() decides.
        return SessionExpiry.isActive() || super.isValid();
    }
}
