/*
 * Tags every request passing through with an X-Request-ID header holding a new random UUID, so a
 * request sent again through the chain carries a different id.
 */
package com.dorvovex.tv.http;

import d.F;
import d.M;
import d.Q;

import java.io.IOException;
import java.util.UUID;

/**
 * Intercepts the headers before sending it to server
 *
 */
public class RequestIdInterceptor implements F {


    @Override
    public Q a(F.a_2 chain) throws IOException {
        M.a_2 builder = chain.a().f();
        builder.a("X-Request-ID", UUID.randomUUID().toString());
        return chain.a(builder.a());
    }
}
