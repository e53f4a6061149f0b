// Stand-in for the cookie jar library's in-memory cookie set; keeps okhttp3.Cookie objects, one per name, domain and path.
package com.franmontiel.persistentcookiejar.cache;

import okhttp3.Cookie;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class SetCookieCache implements Iterable<Cookie> {
    private final Map<String, Cookie> cookies = new LinkedHashMap<>();

    /** A newer cookie with the same name, domain and path replaces the older one. */
    public synchronized void addAll(Collection<Cookie> newCookies) {
        for (Cookie cookie : newCookies) {
            cookies.put(key(cookie), cookie);
        }
    }

    /**
     * Host-only status is not part of this key, whereas the library's cache also uses it to tell
     * cookies apart.
     */
    public static String key(Cookie cookie) {
        return (cookie.secure() ? "https" : "http") + "://" + cookie.domain() + cookie.path() + "|" + cookie.name();
    }

    @Override
    public synchronized Iterator<Cookie> iterator() {
        return cookies.values().iterator();
    }
}
