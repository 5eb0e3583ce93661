/*
 * Keeps an in-memory BasicCookieStore that answers every query, and mirrors it to ConfigStore
 * after each change. The constructor restores the saved list. After every add, clearExpired or
 * clear, save rewrites the whole list as SerializableCookie objects. The public methods are
 * synchronized, so a save never interleaves with another change.
 */
package com.example.android_zb.utils;

import android.content.Context;

import com.example.android_zb.bean.SerializableCookie;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.BasicCookieStore;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The session cookies of the xUtils requests, kept in the settings file (as SerializableCookie)
 * so that they outlive the process.
 */
public class PersistentCookieStore implements CookieStore {
    private static final String KEY = "PersistentCookieStore";
    private final Context context;
    private final BasicCookieStore cookies = new BasicCookieStore();

    @SuppressWarnings("unchecked")
    public PersistentCookieStore(Context context) {
        this.context = context;
        // Nothing saved, or an entry that fails to deserialize, leaves the store empty, since
        // getObject then returns null.
        List<SerializableCookie> stored = (List<SerializableCookie>) ConfigStore.getObject(context, KEY);
        if (stored != null) {
            for (SerializableCookie cookie : stored) {
                cookies.addCookie(cookie.getCookie());
            }
        }
    }

    @Override
    public synchronized void addCookie(Cookie cookie) {
        cookies.addCookie(cookie);
        save();
    }

    @Override
    public synchronized List<Cookie> getCookies() {
        return cookies.getCookies();
    }

    @Override
    public synchronized boolean clearExpired(Date date) {
        boolean cleared = cookies.clearExpired(date);
        save();
        return cleared;
    }

    @Override
    public synchronized void clear() {
        cookies.clear();
        save();
    }

    private void save() {
        ArrayList<SerializableCookie> list = new ArrayList<SerializableCookie>();
        for (Cookie cookie : cookies.getCookies()) {
            list.add(new SerializableCookie(cookie));
        }
        // An empty store deletes the saved entry instead of storing an empty list.
        ConfigStore.putObject(context, KEY, list.isEmpty() ? null : list);
    }
}
