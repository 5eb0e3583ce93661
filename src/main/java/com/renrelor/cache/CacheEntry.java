package com.renrelor.cache;

import java.io.File;
import java.net.URI;

/**
 * A cached resource: its URI and the file holding it.
 */
public class CacheEntry {
    private final URI uri;
    private final File file;

    CacheEntry(URI uri, File file) {
        this.uri = uri;
        this.file = file;
    }

    public URI getUri() {
        return uri;
    }

    public File getFile() {
        return file;
    }
}
