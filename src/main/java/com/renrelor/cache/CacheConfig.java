package com.renrelor.cache;

import java.io.File;

/**
 * Where the resource caches keep their files.
 */
public class CacheConfig {
    final File directory;

    CacheConfig(File directory) {
        this.directory = directory;
    }
}
