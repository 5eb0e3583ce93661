/* Stand-in for the LeanCloud SDK's helpers (com.avos.avoscloud.PushUtils), which no registry
 * serves: blank checks, ids, JSON key lookup, ISO-8601 dates, network state, and the maps of the
 * field operations ({key: {"__op": op, "objects": values}}, objects as pointers). */
package com.avos.avoscloud;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;

public class PushUtils {
    private static final AtomicInteger ids = new AtomicInteger();

    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static int nextId() {
        return ids.incrementAndGet();
    }

    /** MD5 of the text, in hex. */
    public static String cacheKey(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The value of a top-level key of a JSON object text, or null. */
    public static String extractKey(String json, String key) {
        try {
            JSONObject o = JSON.parseObject(json);
            return o == null ? null : o.getString(key);
        } catch (Exception e) {
            return null;
        }
    }

    private static SimpleDateFormat isoFormat() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f;
    }

    public static Date parseDate(String s) {
        try {
            return isoFormat().parse(s);
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String getCreatedAt(AVObject o) {
        return o.createdAt;
    }

    public static String getUpdatedAt(AVObject o) {
        return o.updatedAt;
    }

    /** The class name of an AVObject subclass; null for AVObject itself (its instances carry theirs). */
    public static String getClassName(Class<?> klass) {
        return klass == AVObject.class ? null : klass.getSimpleName();
    }

    public static Map<String, Object> opMap(String key, String op, Object values) {
        Map<String, Object> body = new HashMap<String, Object>();
        body.put("__op", op);
        body.put("objects", values);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put(key, body);
        return map;
    }

    public static Map<String, Object> relationOpMap(String key, String op, Collection<AVObject> objects) {
        List<Object> pointers = new ArrayList<Object>();
        for (AVObject o : objects) {
            pointers.add(encode(o));
        }
        return opMap(key, op, pointers);
    }

    public static Map<String, Object> deleteOpMap(String key) {
        Map<String, Object> body = new HashMap<String, Object>();
        body.put("__op", "Delete");
        Map<String, Object> map = new HashMap<String, Object>();
        map.put(key, body);
        return map;
    }

    public static Map<String, Object> encode(AVObject o) {
        Map<String, Object> pointer = new HashMap<String, Object>();
        pointer.put("__type", "Pointer");
        pointer.put("className", o.getClassName());
        pointer.put("objectId", o.getObjectId());
        return pointer;
    }

    public static Object encode(EncodableValue value) {
        return value.encode();
    }
}
