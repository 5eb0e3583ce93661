/*
 * Configures and creates the shared ResourceManager. Once instance is set, build returns it and
 * ignores this builder's settings and Context. On the first build it creates the manager, sets up
 * the disk cache before init when enabled so the "image" store receives it, applies a positive
 * cache size, and then publishes the instance.
 */
package com.renrelor.resource;

import android.content.Context;

public final class ResourceManagerBuilder {

    private boolean useDiskCache;

    private int cacheSize;

    private String cacheName;

    public ResourceManager build(Context context) {
        ResourceManager manager = null;
        if (ResourceManager.instance != null) {
            manager = ResourceManager.instance;
        } else {
            manager = new ResourceManager(context, this.cacheName);
            if (this.useDiskCache) {
                manager.initDiskCache();
                // A size of zero or less keeps the DiskCache's own size; the size only applies
                // when the disk cache is enabled.
                if (this.cacheSize > 0) {
                    manager.diskCache.setCacheSize(this.cacheSize);
                }
            }
            manager.init(context);
            ResourceManager.instance = manager;
        }
        return manager;
    }

    public ResourceManagerBuilder enableDiskCache() {
        this.useDiskCache = true;
        return this;
    }

    public ResourceManagerBuilder setCacheSize(int size) {
        this.cacheSize = size;
        return this;
    }

    public ResourceManagerBuilder setCacheName(String cacheName) {
        this.cacheName = cacheName;
        return this;
    }
}
