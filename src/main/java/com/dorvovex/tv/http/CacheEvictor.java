/*
 * Removes one URL from the shared client's cache after telling the client listener about it. The
 * URL is taken from the response via response.w().g(), and any failure along the way is printed
 * and swallowed.
 */
package com.dorvovex.tv.http;

import d.Q;

import java.util.Iterator;

/**
 * Removes the URL of a response from the HTTP cache and notifies the client listener
 */
public class CacheEvictor {

    public static void evictFromCache(Q response) {
        String url = extractUrl(response);
        if (url == null) {
            return;
        }
        try {
            ApiClient client = ApiClient.getInstance();
            if (client != null) {
                // The listener is told first, even when there is no cache to remove from.
                if (client.getListener() != null) {
                    client.getListener().onClientEvent(url);
                }
                d.g_2 cache = client.getCache();
                if (cache != null) {
                    // Keys from cache.m() are compared ignoring case, and the break means only the
                    // first match is removed.
                    Iterator<String> iterator = cache.m();
                    while (iterator.hasNext()) {
                        if (url.equalsIgnoreCase(iterator.next())) {
                            iterator.remove();
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, for example from the iterator, is printed and not rethrown, so
            // callers never see a failure.
            e.printStackTrace();
        }
    }

    private static String extractUrl(Q response) {

        String url = null;
        // A null response, w() or g() gives a null URL, and evictFromCache then returns without
        // doing anything.
        if (response != null && response.w() != null && response.w().g() != null) {
            url = response.w().g().toString();
        }
        return url;
    }
}
