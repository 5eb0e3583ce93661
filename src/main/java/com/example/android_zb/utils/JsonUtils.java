package com.example.android_zb.utils;

import org.json.JSONObject;

import java.util.Map;

public class JsonUtils {

    /** The map as a JSON object; nested maps and lists become nested JSON. */
    public static JSONObject toJson(Map<String, Object> map) {
        return new JSONObject(map);
    }
}
