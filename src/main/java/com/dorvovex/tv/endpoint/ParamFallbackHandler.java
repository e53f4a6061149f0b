/*
 * Second attempt of an authorized config fetch. When apply runs, it ignores the Throwable, picks a
 * new URL through pickEndpoint, resends the same header value and attaches ParamRetryHandler for a
 * third attempt.
 */
package com.dorvovex.tv.endpoint;

import c.a.n;

import com.dorvovex.tv.endpoint.config.EndpointConfig;

import io.reactivex.functions.Function;

class ParamFallbackHandler implements Function<Throwable, n<? extends EndpointConfig>> {

  final ConfigServiceImpl owner;
  /**
   * Holds the token string passed by fetchConfig, not a URL, despite the constructor's parameter
   * name.
   */
  final String query;

  ParamFallbackHandler(ConfigServiceImpl configService, String url) {
    owner = configService;
    query = url;
  }

  @Override
  public n<? extends EndpointConfig> apply(Throwable throwable) {
    return owner.api.fetchConfigWithAuth(owner.pickEndpoint(), query).c(new ParamRetryHandler(this));
  }
}
