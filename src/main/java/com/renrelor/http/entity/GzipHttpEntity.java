/*
 * Wraps another HTTP entity and gzip-compresses its bytes as they are written, copying its content
 * type and setting the encoding to gzip. getContent and getContentLength pass through unchanged,
 * so they describe the uncompressed data, while isChunked always reports chunked transfer.
 */
package com.renrelor.http.entity;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;

import org.apache.http.HttpEntity;
import org.apache.http.entity.AbstractHttpEntity;

/**
 * a wrap HttpEntity which apply gzip content encoding
 */
public class GzipHttpEntity extends AbstractHttpEntity {

	HttpEntity wrapped;

	public GzipHttpEntity(HttpEntity entity) {
		this.wrapped = entity;
		this.setContentType(entity.getContentType());
		this.setContentEncoding("gzip");
	}

	@Override
	public InputStream getContent() throws IOException {
		return wrapped.getContent();
	}

	@Override
	public long getContentLength() {
		return wrapped.getContentLength();
	}

	@Override
	public boolean isChunked() {
		return true;
	}

	@Override
	public boolean isRepeatable() {
		return wrapped.isRepeatable();
	}

	@Override
	public boolean isStreaming() {
		return wrapped.isStreaming();
	}

	@Override
	public void writeTo(OutputStream outstream) {
		GZIPOutputStream gzip = null;
		try {
			// Checked exceptions from here and from the write below are rethrown as they are
			// through se, because writeTo declares none.
			gzip = new GZIPOutputStream(outstream);
		} catch (Throwable e) {
			throw se(e);
		}
		try {
			wrapped.writeTo(gzip);
			// finish writes the gzip trailer without closing outstream, which stays open for the
			// caller.
			gzip.finish();
		} catch (Throwable e) {
			throw se(e);
		}

	}

	/**
	 * Throws ex itself through an unchecked generic cast. It never returns; the return type only
	 * lets callers write throw.
	 */
	static <T extends Throwable> RuntimeException se(Throwable ex) throws T {
		throw (T) ex;
	}

}
