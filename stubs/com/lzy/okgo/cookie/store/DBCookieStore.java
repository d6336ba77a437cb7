// Stand-in for OkGo 3 (com.lzy.okgo, not served): cookies kept per host and saved in the app's preferences.
package com.lzy.okgo.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class DBCookieStore {
    private final SharedPreferences prefs;

    public DBCookieStore(Context context) {
        prefs = context.getSharedPreferences("okgo_cookie", Context.MODE_PRIVATE);
    }

    public synchronized void saveCookie(HttpUrl url, List<Cookie> cookies) {
        List<Cookie> all = new ArrayList<>();
        for (Cookie c : loadCookie(url)) {
            boolean replaced = false;
            for (Cookie n : cookies) {
                if (n.name().equals(c.name()) && n.path().equals(c.path())) {
                    replaced = true;
                }
            }
            if (!replaced) {
                all.add(c);
            }
        }
        all.addAll(cookies);
        Set<String> lines = new HashSet<>();
        for (Cookie c : all) {
            if (c.expiresAt() > System.currentTimeMillis()) {
                lines.add(c.toString());
            }
        }
        prefs.edit().putStringSet(url.host(), lines).apply();
    }

    public synchronized List<Cookie> loadCookie(HttpUrl url) {
        List<Cookie> list = new ArrayList<>();
        for (String line : prefs.getStringSet(url.host(), new HashSet<String>())) {
            Cookie c = Cookie.parse(url, line);
            if (c != null && c.expiresAt() > System.currentTimeMillis() && c.matches(url)) {
                list.add(c);
            }
        }
        return list;
    }
}
