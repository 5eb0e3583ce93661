/*
 * A storage backend keyed by Resource. write stores a stream, writeWithProgress does the same
 * while reporting progress against the given length, and getFile returns the stored file.
 */
package com.renrelor.resource;

import com.renrelor.http.ProgressListener;

import java.io.File;
import java.io.InputStream;

public interface ResourceStore<T> {

    File getFile(Resource resource);

    void write(Resource resource, InputStream in);

    void writeWithProgress(Resource resource, InputStream in, long length,
            ProgressListener progressListener);
}
