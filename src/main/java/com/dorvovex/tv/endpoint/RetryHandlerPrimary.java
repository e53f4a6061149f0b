/*
 * Second attempt of the unauthenticated config fetch. It ignores the Throwable, asks the owning
 * ConfigServiceImpl for another URL, and attaches RetryHandlerSecondary for one more attempt.
 */
package com.dorvovex.tv.endpoint;

import c.a.n;

import com.dorvovex.tv.endpoint.config.EndpointConfig;

import io.reactivex.functions.Function;

class RetryHandlerPrimary implements Function<Throwable, n<? extends EndpointConfig>> {

  final ConfigServiceImpl owner;

  RetryHandlerPrimary(ConfigServiceImpl configService) {
    owner = configService;
  }

  @Override
  public n<? extends EndpointConfig> apply(Throwable throwable) {
    return owner.api.fetchConfig(owner.pickEndpoint()).c(new RetryHandlerSecondary(this));
  }
}
