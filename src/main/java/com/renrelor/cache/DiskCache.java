package com.renrelor.cache;

import java.io.File;
import java.io.InputStream;
import java.net.URI;
import java.util.Arrays;
import java.util.Comparator;

/**
 * A FileCache of limited size: after a put, the least recently written files go until the rest
 * fit in the cache size (bytes; 0 = no limit).
 */
public class DiskCache extends FileCache {
    private long cacheSize;

    DiskCache(File directory) {
        super(directory);
    }

    public void setCacheSize(int bytes) {
        this.cacheSize = bytes;
    }

    public boolean isCached(URI uri) {
        return exists(uri);
    }

    public CacheEntry getEntry(URI uri) {
        File file = getFile(uri);
        return file == null ? null : new CacheEntry(uri, file);
    }

    @Override
    public void put(URI uri, InputStream in) {
        super.put(uri, in);
        File[] files = directory.listFiles();
        if (cacheSize <= 0 || files == null) {
            return;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.valueOf(b.lastModified()).compareTo(a.lastModified());
            }
        });
        long total = 0;
        for (File file : files) {
            total += file.length();
            if (total > cacheSize) {
                file.delete();
            }
        }
    }
}
