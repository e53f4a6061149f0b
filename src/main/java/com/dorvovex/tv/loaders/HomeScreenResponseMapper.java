package com.dorvovex.tv.loaders;

import com.dorvovex.tv.layout.api.model.Panel;
import com.dorvovex.tv.layout.api.model.ScreenResponse;
import com.dorvovex.tv.util.AppPreferences;
import io.reactivex.functions.Function;
import java.util.List;

/**
 * Turns a ScreenResponse into its panel list and, as a side effect, may update the home expiration
 * that HomeScreenDataLoader.getValidityPeriod returns.
 */
class HomeScreenResponseMapper implements Function<ScreenResponse, List<Panel>> {

    final HomeScreenDataLoader loader;

    HomeScreenResponseMapper(HomeScreenDataLoader loader) {
        this.loader = loader;
    }

    @Override
    public List<Panel> apply(ScreenResponse screenResponse) throws Exception {
        // a non-zero value from the response replaces the stored home expiration
        if(screenResponse.getPageCount() != 0) {
            // The count is multiplied by 1000 in long arithmetic: 3600 stores 3600000, and the
            // cast keeps counts above about 2.1 million from overflowing int.
            AppPreferences.getInstance().setHomeExpirationMillis(((long) screenResponse.getPageCount()) * 1000);
        }
        return screenResponse.getPanels();
    }
}
