package com.renrelor.cache;

import android.content.Context;

import java.io.File;

public class CacheConfigBuilder {
    private String name = "resource";

    public CacheConfigBuilder setName(String name) {
        this.name = name;
        return this;
    }

    /** A directory of that name in the app's cache directory. */
    public CacheConfig build(Context context) {
        return new CacheConfig(new File(context.getCacheDir(), name));
    }
}
