/*
 * Declares one method turning a page path into a k<p<Void>> request.
 */
package com.dorvovex.tv.network;

import c.a.k;

import g.p;

public interface PixelService {
    k<p<Void>> request(String path);
}
