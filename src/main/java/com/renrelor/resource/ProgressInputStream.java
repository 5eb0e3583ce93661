/*
 * Wraps an input stream and, after each read, adds the bytes read to a ProgressInfo sized to the
 * expected length, then reports it to the optional listener. Other calls pass straight through.
 * reset also starts a fresh ProgressInfo so counting restarts from zero, while skip does not count
 * the skipped bytes. A null input stream makes the constructor throw IOException, unchecked,
 * through sneakyThrow.
 */
package com.renrelor.resource;

import com.renrelor.http.ProgressInfo;
import com.renrelor.http.ProgressListener;

import java.io.IOException;
import java.io.InputStream;

public class ProgressInputStream extends InputStream {

    /**
     * Kept so reset can build a new ProgressInfo with the same total. FileEntityParser passes -1
     * on the gzip path, where the total is unknown.
     */
    long length;

    InputStream stream;

    ProgressListener listener;

    ProgressInfo progress;

    public ProgressInputStream(InputStream inputStream, long length,
            ProgressListener progressListener) {
        try {
            if (inputStream == null) {
                throw new IOException();
            } else {
                this.length = length;
                this.listener = progressListener;
                this.progress = new ProgressInfo(length);
                stream = inputStream;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public int available() throws IOException {
        return this.stream.available();
    }

    @Override
    public void close() throws IOException {
        this.stream.close();
    }

    @Override
    public void mark(int readlimit) {
        this.stream.mark(readlimit);
    }

    @Override
    public boolean markSupported() {
        return this.stream.markSupported();
    }

    @Override
    public int read() throws IOException {
        int count = this.stream.read();
        // Only a byte actually read is counted, but the listener is still called when the stream
        // ends.
        if (count != -1) this.progress.increase(1L);
        if (this.listener != null) {
            this.listener.onProgress(this.progress);
        }
        return count;
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        int count = this.stream.read(buffer);
        this.progress.increase(count);
        if (this.listener != null) {
            this.listener.onProgress(this.progress);
        }

        return count;
    }

    @Override
    public int read(byte[] buffer, int offset, int byteCount) throws IOException {
        // offset and byteCount go to the wrapped stream unchanged. The listener hears once per
        // call, whatever count was read.
        int count = this.stream.read(buffer, offset, byteCount);
        this.progress.increase(count);
        if (this.listener != null) {
            this.listener.onProgress(this.progress);
        }
        return count;
    }

    @Override
    public synchronized void reset() throws IOException {
        this.stream.reset();
        // A new ProgressInfo restarts the count at zero, so bytes read again after reset are not
        // counted twice.
        this.progress = new ProgressInfo(this.length);
        if (this.listener != null) {
            this.listener.onProgress(this.progress);
        }
    }

    @Override
    public long skip(long byteCount) throws IOException {
        // Skipped bytes are not added to progress, and no report is sent.
        return this.stream.skip(byteCount);
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable ex) throws T {
        throw (T) ex;
    }
}
