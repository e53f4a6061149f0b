/*
 * Account service built on BaseService that hands its work to a TvGenreDataLoader made from the
 * same component, config and token provider. reset invalidates that loader, and the two map
 * fetches return whatever the loader's getStoredTime and removeTimestamp give.
 */
package com.dorvovex.tv.account;

import c.a.k;

import com.dorvovex.tv.api.BaseService;
import com.dorvovex.tv.cache.ClientConfig;
import com.dorvovex.tv.content.model.LocalizedTitle;
import com.dorvovex.tv.core.AppComponent;
import com.dorvovex.tv.loaders.TvGenreDataLoader;

import java.util.Map;

public class AccountService extends BaseService {

  private TvGenreDataLoader requests;

  public AccountService(AppComponent component, ClientConfig config, TokenProvider provider) {
    super(component, config, provider);
    requests = new TvGenreDataLoader(component, config, provider);
  }

  @Override
  public void reset() {
    requests.invalidate();
  }

  public k<Map<String, LocalizedTitle>> fetchDeviceMap() {
    return requests.getStoredTime();
  }

  public k<Map<String, LocalizedTitle>> fetchSessionMap() {
    return requests.removeTimestamp();
  }
}
