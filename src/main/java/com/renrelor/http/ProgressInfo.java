package com.renrelor.http;

/**
 * Bytes read so far out of a total (negative when unknown).
 */
public class ProgressInfo {
    private final long length;
    private long current;

    public ProgressInfo(long length) {
        this.length = length;
    }

    public void increase(long count) {
        if (count > 0) {
            current += count;
        }
    }

    public long getCurrent() {
        return current;
    }

    public long getLength() {
        return length;
    }
}
