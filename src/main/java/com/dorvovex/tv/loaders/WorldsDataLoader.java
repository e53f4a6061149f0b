/*
 * Caches one screen layout per key in the world DAO. loadWorld records the key as current and
 * calls load with a WorldTask. fetch builds the layout request from that key, the languages and
 * the stored Subscription, and getKey appends the key.
 */
package com.dorvovex.tv.loaders;

import c.a.k;
import com.dorvovex.tv.core.AppComponent;
import com.dorvovex.tv.account.TokenProvider;
import com.dorvovex.tv.layout.api.model.ScreenResponse;
import com.dorvovex.tv.subscription.model.Subscription;
import com.dorvovex.tv.cache.refresh.CachedDataSource;
import com.dorvovex.tv.util.AppPreferences;
import com.dorvovex.tv.util.EntitlementUtils;
import com.dorvovex.tv.util.LanguageUtils;
import com.dorvovex.tv.util.StringUtils;
import com.dorvovex.tv.cache.ClientConfig;

public class WorldsDataLoader extends CachedDataSource<ScreenResponse> {

	private String currentKey;

	public WorldsDataLoader(AppComponent contextProvider, ClientConfig config, TokenProvider storage) {
		super(contextProvider, config, storage);
	}

	public k<ScreenResponse> loadWorld(String key) {
		if (StringUtils.isNullOrBlank(key)) {
			// A null or blank key yields null rather than a result, so callers must check for
			// null.
			return null;
		}

		// Set before the load call so that currentKey already holds this key when getKey or fetch
		// is next called.
		setCurrentKey(key);
		k<ScreenResponse> observable = load(false, new WorldTask(this, key));

		return observable;
	}

	@Override
	public void store(ScreenResponse data) {
		contextProvider.getWorldDao().deleteWorld(data.getScreenId());
		contextProvider.getWorldDao().saveWorld(data);
	}

	@Override
	public k<ScreenResponse> fetch() {
		// At least one language is required in LanguageUtils.getLanguageOrder(); the second is
		// sent only when getLanguagesCount() exceeds 1 and is null otherwise.
		String primaryLanguage = LanguageUtils.getLanguageOrder().get(0);

		String secondaryLanguage = LanguageUtils.getLanguagesCount() > 1 ? LanguageUtils.getLanguageOrder().get(1) : null;

		// Expects a Subscription already stored, for example by UserServiceLoader.store, since its
		// contract language and features are read below.
		Subscription subscription = AppPreferences.getInstance().getUserService();

		return config.layoutService.fetchScreen(
				currentKey,
				primaryLanguage,
				secondaryLanguage,
				subscription.getContractLanguage(),
				EntitlementUtils.buildTimeParams(subscription,
						subscription.getFeatures().getOmitReplayWindowForGalaxy()),
				storage.getToken());
	}

	public void setCurrentKey(String key) {

		currentKey = key;
	}

	@Override
	protected void onCleared() {
		AppPreferences.getInstance().clearWorldsDataLoaderCache();
		contextProvider.getWorldDao().clearAll();
	}

	@Override
	public long getValidityPeriod() {
		return 60 * 60 * 1000;
	}

	@Override
	public String getKey() {
		// For key "home" this gives "WorldsDataLoader-home"; before any key is set it gives
		// "WorldsDataLoader-null".
		return "WorldsDataLoader-" + currentKey;
	}

}
