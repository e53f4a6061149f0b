/*
 * Serves home-screen data. Stored panels come from a HomeScreenDataLoader. Recommendations are
 * fetched from context.layoutService using the user's subscription, tier, languages and token, and
 * are then narrowed by ItemTypeFilter. reset clears both the shared home cache and the loader, and
 * isReady reflects only the loader's validity.
 */
package com.dorvovex.tv.api;

import c.a.k;
import com.dorvovex.tv.core.AppComponent;
import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.loaders.HomeScreenDataLoader;
import com.dorvovex.tv.account.TokenProvider;
import com.dorvovex.tv.platform.model.Session;
import com.dorvovex.tv.layout.api.model.Panel;
import com.dorvovex.tv.layout.api.model.Section;
import com.dorvovex.tv.subscription.model.Subscription;
import com.dorvovex.tv.util.AppPreferences;
import com.dorvovex.tv.util.LanguageUtils;
import com.dorvovex.tv.cache.ClientConfig;

import java.util.List;

public class HomeService extends BaseService {

    private HomeScreenDataLoader homeRepository;

    public HomeService(AppComponent appComponent, ClientConfig clientConfig, TokenProvider accountProvider) {
        super(appComponent, clientConfig, accountProvider);

        homeRepository = new HomeScreenDataLoader(appComponent, clientConfig, accountProvider);
    }

    @Override
    public void reset() {
        // Also clears the shared home cache, not only this service's loader.
        client.getHomeScreenCache().clearAll();
        homeRepository.invalidate();
    }

    public k<List<Panel>> getRecentTitles() {
        return homeRepository.getStoredTime();
    }

    public k<List<Section>> loadRecommendations() {

        // The subscription must be non-null, because getId and getContractLanguage are called on
        // it without a check.
        Subscription subscription = AppPreferences.getInstance().getUserService();
        Session session = AppPreferences.getInstance().getSession();
        // The first product's offer decides between the free and the standard tier.
        String tier = "standard";
        // Any missing piece (no session, or null or empty services) keeps "standard". For example,
        // a first service whose getNotBillable() is true gives "free", even when later services
        // are billable.
        if (session != null &&
                session.getServices() != null && !session.getServices().isEmpty() &&
                session.getServices().get(0).getNotBillable()) {
            tier = "free";
        }

        // getLanguageOrder() must hold at least one entry. lang2 stays null when only one language is
        // configured.
        String lang1 = LanguageUtils.getLanguageOrder().get(0);
        String lang2 = null;
        if (LanguageUtils.getLanguagesCount() > 1) {
            lang2 = LanguageUtils.getLanguageOrder().get(1);
        }

        // The arguments go in this order: subscription id, tier, contract language, first
        // language, second language, token. The token is read from accountProvider directly.
        return context.layoutService.fetchLayout( subscription.getId(), tier, subscription.getContractLanguage(), lang1, lang2 , accountProvider.getToken())
                .b(new ItemTypeFilter(this));
    }

    public boolean isReady() {
        // Reflects only the loader, not whether recommendations have been loaded.
        return homeRepository.isValid();
    }
}
