/*
 * Declares one request, requestPixel, returning k<p<Void>>; each argument is bound by its
 * annotation name to a placeholder of the cgi-bin path template, to the query value d, or to the
 * User-Agent header.
 */
package com.dorvovex.tv.network;

import c.a.k;

import g.b.h;
import g.b.q;
import g.p;

interface IvwService {
    @g.b.e_2("cgi-bin/ivw/CP/apps/{appName}/{platform}/{device}/{path}")
    k<p<Void>> requestPixel(@g.b.p(value = "appName", encoded = true) String appName,
        @g.b.p(value = "platform", encoded = true) String platform,
        @g.b.p(value = "device", encoded = true) String device,
        @g.b.p(value = "path", encoded = true) String path,
        @q(value = "d", encoded = true) double random,
        @h("User-Agent") String userAgent);
}
