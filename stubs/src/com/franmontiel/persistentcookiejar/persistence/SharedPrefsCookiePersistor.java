/*
 * Stand-in for PersistentCookieJar's SharedPreferences store: keeps each cookie in the
 * preferences file "CookiePersistence" as a JSON string (name, value, domain, path, expiry and
 * flags), under a key made of its identity, so cookies outlive the jar and the process.
 * loadAll() drops (and deletes) expired and unreadable entries.
 */
package com.franmontiel.persistentcookiejar.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;

public class SharedPrefsCookiePersistor {

    private static final String PREFS_NAME = "CookiePersistence";

    private final SharedPreferences preferences;

    public SharedPrefsCookiePersistor(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The stored cookies that have not expired.
     */
    public List<Cookie> loadAll() {
        List<Cookie> cookies = new ArrayList<>();
        List<String> stale = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            Cookie cookie = entry.getValue() instanceof String ? decode((String) entry.getValue()) : null;
            // Expired and unreadable entries are left out and also deleted from the file here,
            // whereas the library's loadAll only skips entries it cannot decode and returns
            // expired ones too.
            if (cookie == null || cookie.expiresAt() < now) {
                stale.add(entry.getKey());
            } else {
                cookies.add(cookie);
            }
        }
        if (!stale.isEmpty()) {
            SharedPreferences.Editor editor = preferences.edit();
            for (String key : stale) {
                editor.remove(key);
            }
            editor.apply();
        }
        return cookies;
    }

    /**
     * Stores the cookies, each replacing a stored cookie of the same identity.
     */
    public void saveAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = preferences.edit();
        for (Cookie cookie : cookies) {
            editor.putString(keyOf(cookie), encode(cookie));
        }
        editor.apply();
    }

    /**
     * Deletes the stored cookies of the same identities.
     */
    public void removeAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = preferences.edit();
        for (Cookie cookie : cookies) {
            editor.remove(keyOf(cookie));
        }
        editor.apply();
    }

    /**
     * Deletes every stored cookie.
     */
    public void clear() {
        preferences.edit().clear().apply();
    }

    private static String keyOf(Cookie cookie) {
        return (cookie.secure() ? "https" : "http") + "://" + cookie.domain() + cookie.path() + "|" + cookie.name()
                + (cookie.hostOnly() ? "|hostOnly" : "");
    }

    private static String encode(Cookie cookie) {
        try {
            // Cookies are stored as JSON text here, whereas the library stores a hex string of the
            // Java-serialized cookie, so entries the library wrote fail to decode here and are
            // deleted by loadAll.
            JSONObject json = new JSONObject();
            json.put("name", cookie.name());
            json.put("value", cookie.value());
            json.put("domain", cookie.domain());
            json.put("path", cookie.path());
            json.put("expiresAt", cookie.expiresAt());
            json.put("persistent", cookie.persistent());
            json.put("hostOnly", cookie.hostOnly());
            json.put("secure", cookie.secure());
            json.put("httpOnly", cookie.httpOnly());
            return json.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Cookie decode(String text) {
        try {
            JSONObject json = new JSONObject(text);
            Cookie.Builder builder = new Cookie.Builder()
                    .name(json.getString("name"))
                    .value(json.getString("value"))
                    .path(json.getString("path"));
            if (json.getBoolean("persistent")) {
                builder.expiresAt(json.getLong("expiresAt"));
            }
            if (json.getBoolean("hostOnly")) {
                builder.hostOnlyDomain(json.getString("domain"));
            } else {
                builder.domain(json.getString("domain"));
            }
            if (json.getBoolean("secure")) {
                builder.secure();
            }
            if (json.getBoolean("httpOnly")) {
                builder.httpOnly();
            }
            return builder.build();
        } catch (JSONException | IllegalArgumentException | NullPointerException e) {
            return null;
        }
    }
}
