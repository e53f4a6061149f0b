/*
 * Third and last attempt of the authorized config fetch. It reaches ConfigServiceImpl through its
 * ParamFallbackHandler, picks another URL, resends the stored header value and attaches no further
 * handler.
 */
package com.dorvovex.tv.endpoint;

import c.a.n;

import com.dorvovex.tv.endpoint.config.EndpointConfig;

import io.reactivex.functions.Function;

class ParamRetryHandler implements Function<Throwable, n<? extends EndpointConfig>> {

  final ParamFallbackHandler owner;

  ParamRetryHandler(ParamFallbackHandler fallbackHandler) {
    owner = fallbackHandler;
  }

  @Override
  public n<? extends EndpointConfig> apply(Throwable throwable) throws Exception {
    return owner.owner.api.fetchConfigWithAuth(owner.owner.pickEndpoint(), owner.query);
  }
}
