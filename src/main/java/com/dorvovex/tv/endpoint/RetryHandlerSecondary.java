/*
 * Final attempt of the unauthenticated config fetch. It reaches the service through
 * RetryHandlerPrimary's owner field, picks another URL through pickEndpoint, and attaches no
 * handler, so the chain stops here.
 */
package com.dorvovex.tv.endpoint;

import c.a.n;

import com.dorvovex.tv.endpoint.config.EndpointConfig;

import io.reactivex.functions.Function;

class RetryHandlerSecondary implements Function<Throwable, n<? extends EndpointConfig>> {

  final RetryHandlerPrimary owner;

  RetryHandlerSecondary(RetryHandlerPrimary primary) {
    owner = primary;
  }

  @Override
  public n<? extends EndpointConfig> apply(Throwable throwable) throws Exception {
    return owner.owner.api.fetchConfig(owner.owner.pickEndpoint());
  }
}
