/*
 * Stand-in for PersistentCookieJar's in-memory cookie cache: a set of cookies in which a cookie
 * replaces the one with the same name, domain, path, host-only and secure flags.
 */
package com.franmontiel.persistentcookiejar.cache;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Cookie;

public class SetCookieCache implements Iterable<Cookie> {

    private final Map<String, Cookie> cookies = new LinkedHashMap<>();

    /**
     * Adds the cookies, each replacing a cookie of the same identity.
     */
    public void addAll(Collection<Cookie> newCookies) {
        for (Cookie cookie : newCookies) {
            String key = identityOf(cookie);
            cookies.remove(key);
            cookies.put(key, cookie);
        }
    }

    public void clear() {
        cookies.clear();
    }

    /**
     * Iterates the cookies in the order they were added; remove() drops the current one.
     */
    @Override
    public Iterator<Cookie> iterator() {
        return cookies.values().iterator();
    }

    private static String identityOf(Cookie cookie) {
        return cookie.name() + "|" + cookie.domain() + "|" + cookie.path() + "|" + cookie.hostOnly() + "|" + cookie.secure();
    }
}
