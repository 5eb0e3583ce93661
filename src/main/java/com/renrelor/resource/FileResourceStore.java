/*
 * Stores resources in a FileCache keyed by URI. Each operation does nothing, or returns null, when
 * the cache, the resource or its URI is null. ResourceManager registers it as the "*" fallback
 * store.
 */
package com.renrelor.resource;

import android.content.Context;

import com.renrelor.cache.FileCache;
import com.renrelor.http.ProgressListener;

import java.io.File;
import java.io.InputStream;

public class FileResourceStore implements ResourceStore<File> {

    public FileCache store;

    public FileResourceStore(Context context, FileCache store) {
        this.store = store;
    }

    @Override
    public File getFile(Resource resource) {
        File res = null;
        if (store != null && resource != null && resource.getUri() != null) {
            res = store.getFile(resource.getUri());
        }
        return res;
    }

    @Override
    public void write(Resource resource, InputStream in) {
        if (store != null && resource != null && resource.getUri() != null) {
            store.put(resource.getUri(), in);
        }
    }

    @Override
    public void writeWithProgress(Resource resource, InputStream in, long length,
            ProgressListener progressListener) {
        if (store != null && resource != null && resource.getUri() != null) {
            // Checking before wrapping means no ProgressInputStream is created when write would
            // store nothing.
            write(resource, new ProgressInputStream(in, length, progressListener));
        }
    }
}
