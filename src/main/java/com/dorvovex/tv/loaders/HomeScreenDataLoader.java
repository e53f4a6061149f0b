/*
 * Builds the home screen panels. fetch gathers languages, the subscription and the session from
 * LanguageUtils and AppPreferences, calls the layout service's personalized screen for
 * "homepersonalized", and passes the result to b with a HomeScreenResponseMapper. store clears the
 * home screen cache and then saves the new panels, and getStoredTime hands a HomeScreenTask to the
 * inherited load. The validity period is read from AppPreferences, which the mapper can update
 * from each response.
 */
package com.dorvovex.tv.loaders;

import c.a.k;
import com.dorvovex.tv.core.AppComponent;
import com.dorvovex.tv.account.TokenProvider;
import com.dorvovex.tv.cache.refresh.CachedDataSource;
import com.dorvovex.tv.layout.api.model.Panel;
import com.dorvovex.tv.platform.model.Session;
import com.dorvovex.tv.subscription.model.Subscription;
import com.dorvovex.tv.util.AppPreferences;
import com.dorvovex.tv.util.EntitlementUtils;
import com.dorvovex.tv.util.LanguageUtils;
import com.dorvovex.tv.cache.ClientConfig;
import java.util.List;

public class HomeScreenDataLoader extends CachedDataSource<List<Panel>> {

    public HomeScreenDataLoader(AppComponent component, ClientConfig clientConfig, TokenProvider tokenProvider) {
        super(component, clientConfig, tokenProvider);
    }

    @Override
    public void store(List<Panel> data) {
        contextProvider.getHomeScreenCache().clearAll();
        contextProvider.getHomeScreenCache().saveBanners(data);
    }

    @Override
    public k<List<Panel>> fetch() {
        // get(0) needs at least one language. The second language is sent only when there are two
        // or more: an order of [de, fr] sends de and fr, while a single [de] sends de and null.
        String lang1 = LanguageUtils.getLanguageOrder().get(0);
        String lang2 = null;
        if(LanguageUtils.getLanguagesCount() > 1) {
            lang2 = LanguageUtils.getLanguageOrder().get(1);
        }
        Subscription subscription = AppPreferences.getInstance().getUserService();
        Session session = AppPreferences.getInstance().getSession();
        // "free" only when the first session service is not billable; a missing
        // session or service list leaves "standard".
        String serviceType = "standard";
        if(session != null && session.getServices() != null && !session.getServices().isEmpty()) {
            if(session.getServices().get(0).getNotBillable()) {
                serviceType = "free";
            }
        }
        // Time parameters come from EntitlementUtils.buildTimeParams using the subscription and
        // its omitReplayWindowForGalaxy flag. The subscription id, contract language, computed
        // serviceType and token go along as separate arguments.
        return config.layoutService.fetchPersonalizedScreen("homepersonalized", lang1, lang2, subscription.getContractLanguage(), EntitlementUtils.buildTimeParams(subscription, subscription.getFeatures().getOmitReplayWindowForGalaxy()), true, subscription.getId(), serviceType, storage.getToken()).b(new HomeScreenResponseMapper(this));
    }

    @Override
    protected void onCleared() {
        contextProvider.getHomeScreenCache().clearAll();
    }

    @Override
    public long getValidityPeriod() {
        return AppPreferences.getInstance().getHomeExpirationMillis();
    }

    @Override
    public String getKey() {
        return "HomeScreenDataLoader";
    }

    public k<List<Panel>> getStoredTime(){
        return load(false, new HomeScreenTask(this));
    }
}
