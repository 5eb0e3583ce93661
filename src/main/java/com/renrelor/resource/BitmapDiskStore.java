/*
 * Stores downloaded resources in a DiskCache keyed by resource URI and returns the cached file.
 * The progress variant wraps the input in a ProgressInputStream, so storing it reports progress as
 * it is read. The Context argument is not kept.
 */
package com.renrelor.resource;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;

import com.renrelor.cache.DiskCache;
import com.renrelor.http.ProgressListener;

import java.io.File;
import java.io.InputStream;

public class BitmapDiskStore implements ResourceStore<BitmapDrawable> {

    /**
     * ResourceManager.init passes its diskCache here, which is null unless the builder enabled the
     * disk cache before init.
     */
    DiskCache manager;

    public BitmapDiskStore(Context context, DiskCache diskCacheManager) {
        this.manager = diskCacheManager;
    }

    @Override
    public File getFile(Resource resource) {
        File file = this.manager.getFile(resource.getUri());
        // Returns what the cache gives, with null passed on as null.
        return file == null ? null : file;
    }

    @Override
    public void write(Resource resource, InputStream in) {
        this.manager.put(resource.getUri(), in);
    }

    @Override
    public void writeWithProgress(Resource resource, InputStream in, long length, ProgressListener progressListener) {
        InputStream progressStream = new ProgressInputStream(in, length, progressListener);
        write(resource, progressStream);
    }
}
