/*
 * Builds a FileCache in a "file" subdirectory of the configured directory; setConfig must be
 * called before build.
 */
package com.renrelor.cache;

import java.io.File;

public class FileCacheBuilder {
    private CacheConfig config;

    public FileCacheBuilder setConfig(CacheConfig config) {
        this.config = config;
        return this;
    }

    public FileCache build() {
        return new FileCache(new File(config.directory, "file"));
    }
}
