/*
 * Keeps cookies in an in-memory java.net store and mirrors that store into ConfigStore under one
 * key after every change, so the next construction restores them. The constructor reloads the
 * saved list, add and remove write the whole list back through save, and removeAll clears the key.
 * The read methods only delegate. Every public method is synchronized on this instance, so a save
 * never runs alongside another change.
 */
package com.example.android_zb.bean;

import android.content.Context;

import com.example.android_zb.utils.ConfigStore;

import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

/**
 * The session cookies of the OkHttp login, kept in the settings file so that they outlive the
 * process.
 */
public class Ok_PersistentCookieStore implements CookieStore {
    private static final String KEY = "Ok_PersistentCookieStore";
    private final Context context;
    /**
     * The real store; this class only adds saving and loading around it.
     */
    private final CookieStore cookies = new CookieManager().getCookieStore();

    @SuppressWarnings("unchecked")
    public Ok_PersistentCookieStore(Context context) {
        this.context = context;
        List<String[]> stored = (List<String[]>) ConfigStore.getObject(context, KEY);
        if (stored != null) {
            for (String[] c : stored) {
                // Each saved entry is {uri, name, value, domain, path, version}, the order save
                // writes. An empty uri restores the cookie with a null URI, and a non-numeric
                // version makes Integer.parseInt throw out of the constructor.
                HttpCookie cookie = new HttpCookie(c[1], c[2]);
                cookie.setDomain(c[3]);
                cookie.setPath(c[4]);
                cookie.setVersion(Integer.parseInt(c[5]));
                cookies.add(c[0].length() == 0 ? null : URI.create(c[0]), cookie);
            }
        }
    }

    @Override
    public synchronized void add(URI uri, HttpCookie cookie) {
        cookies.add(uri, cookie);
        save();
    }

    @Override
    public synchronized List<HttpCookie> get(URI uri) {
        return cookies.get(uri);
    }

    @Override
    public synchronized List<HttpCookie> getCookies() {
        return cookies.getCookies();
    }

    @Override
    public synchronized List<URI> getURIs() {
        return cookies.getURIs();
    }

    @Override
    public synchronized boolean remove(URI uri, HttpCookie cookie) {
        boolean removed = cookies.remove(uri, cookie);
        save();
        return removed;
    }

    @Override
    public synchronized boolean removeAll() {
        boolean removed = cookies.removeAll();
        ConfigStore.putObject(context, KEY, null);
        return removed;
    }

    private void save() {
        ArrayList<String[]> list = new ArrayList<String[]>();
        for (URI u : cookies.getURIs()) {
            for (HttpCookie c : cookies.get(u)) {
                list.add(new String[]{u.toString(), c.getName(), c.getValue(), c.getDomain(), c.getPath(),
                        String.valueOf(c.getVersion())});
            }
        }
        // An empty store is saved as null, the same state removeAll leaves.
        ConfigStore.putObject(context, KEY, list.isEmpty() ? null : list);
    }
}
