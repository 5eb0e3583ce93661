/*
 * Builds a DiskCache in a "disk" subdirectory of the configured directory; setConfig must come
 * before build, which reads config.directory.
 */
package com.renrelor.cache;

import android.content.Context;

import java.io.File;

public class DiskCacheBuilder {
    private CacheConfig config;

    public DiskCacheBuilder(Context context) {
    }

    public DiskCacheBuilder setConfig(CacheConfig config) {
        this.config = config;
        return this;
    }

    public DiskCache build() {
        return new DiskCache(new File(config.directory, "disk"));
    }
}
