/*
 * Turns a downloaded HTTP entity into a stored file. The manager picks a ResourceStore from the
 * entity's content type, the content stream is written into it under this parser's resource, and
 * the stored File is returned. When the callback is also a ProgressListener, the stream is wrapped
 * so reading it reports progress. parse and parseGzip delegate to the two entity methods, and the
 * gzip path decompresses with GZIPInputStream first. Failures are rethrown unchanged through ___.
 */
package com.renrelor.resource;

import com.renrelor.http.ProgressListener;
import com.renrelor.http.ResponseCallback;
import com.renrelor.http.parser.ResponseParser;

import java.io.File;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;

public class FileEntityParser implements ResponseParser {

    private Resource resource;

    private ResourceManager manager;

    public FileEntityParser(ResourceManager manager, Resource resource) {
        this.resource = resource;
        this.manager = manager;
    }

    @SuppressWarnings("rawtypes")
    private File writeEntityWithProgress(ResourceStore store, InputStream in,
            long position, ProgressListener listener) {
        // The length passed becomes the progress total. The returned file is whatever the store's
        // getFile gives, which can be null, for example from FileResourceStore when the URI is
        // null.
        store.writeWithProgress(this.resource, in, position, listener);
        return store.getFile(this.resource);
    }

    @SuppressWarnings("rawtypes")
    private File writeEntity(ResourceStore store, InputStream in) {
        store.write(this.resource, in);
        return store.getFile(this.resource);
    }

    public File parseEntity(HttpEntity entity, ResponseCallback<?> callback) {
        try {
            File result = null;
            // Progress is reported only when the request's callback also implements
            // ProgressListener. getContentLength can be negative when the server sent no length.
            if (callback instanceof ProgressListener) {
                result = writeEntityWithProgress(this.manager.selectStore(entity),
                        entity.getContent(), entity.getContentLength(), (ProgressListener) callback);

            } else {
                result = writeEntity(this.manager.selectStore(entity), entity.getContent());
            }
            // The content is consumed only after the store has read the stream and the file has
            // been looked up.
            entity.consumeContent();
            return result;
        } catch (Throwable _ex) {
            throw ___(_ex);
        }
    }

    public File parseGzipEntity(HttpEntity entity, ResponseCallback<?> callback) {
        try {
            File result = null;
            if (callback instanceof ProgressListener) {
                // The decompressed length is not known, so the total is passed as unknown.
                result = writeEntityWithProgress(this.manager.selectStore(entity),
                        new GZIPInputStream(entity.getContent()), -1L,
                        (ProgressListener) callback);
            } else
                result = writeEntity(this.manager.selectStore(entity), new GZIPInputStream(
                        entity.getContent()));

            entity.consumeContent();
            return result;
        } catch (Throwable _ex) {
            throw ___(_ex);
        }
    }

    /**
     * Headers are not used; the store is chosen later from the entity's own content type.
     */
    @Override
    public void onHeaderParsed(Header[] headers) {
    }

    @Override
    public Object parse(HttpEntity entity, ResponseCallback callback) {
        return parseEntity(entity, callback);
    }

    @Override
    public Object parseGzip(HttpEntity entity, ResponseCallback callback) {
        return parseGzipEntity(entity, callback);
    }

    /**
     * Rethrows ex as it is, unchecked, so checked IO exceptions leave the parse methods
     * undeclared.
     */
    private static <T extends Throwable> RuntimeException ___(Throwable ex) throws T {
        throw (T) ex;
    }

}
