/*
 * Returns the stream built by one layout API call at the favourites endpoint. The call uses the
 * current language, the stored subscription's id and contract language, the first preferred
 * language and the auth token. The section list in the response is then mapped to its items.
 */
package com.dorvovex.tv.data.favourites;

import c.a.k;

import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.http.ApiClient;
import com.dorvovex.tv.layout.api.LayoutApi;
import com.dorvovex.tv.layout.api.model.Section;
import com.dorvovex.tv.layout.api.model.SectionList;
import com.dorvovex.tv.subscription.model.Subscription;
import com.dorvovex.tv.util.AppPreferences;
import com.dorvovex.tv.util.LanguageUtils;

import java.util.List;

/**
 * The home screen's favourites: the sections the Galaxy favourites address lists for the user's
 * subscription, read in the same layout format as the recommendations.
 */
public class FavouritesRepository {

    public static k<List<Section>> getFavourites() {
        // A subscription must already be stored, because a null one throws NullPointerException
        // when its id is read below.
        Subscription subscription = AppPreferences.getInstance().getUserService();
        // get(0) on the language order throws if that list is empty, so at least one preferred
        // language must exist.
        return ApiClient.getInstance().getRetrofit().a(LayoutApi.class)
                .fetchLayout(ServiceLocator.getEndpointConfig(false).getGalaxyFavourites(),
                        LanguageUtils.getCurrentLanguage(), subscription.getId(), "YOUR_APP_KEY", null,
                        subscription.getContractLanguage(), LanguageUtils.getLanguageOrder().get(0), null,
                        ServiceLocator.authManager.getToken())
                .b(SectionList::getItems);
    }
}
