/*
 * Builds a multipart/form-data body from form fields and, optionally, one file part read from a
 * stream, all sharing a random UUID boundary. The constructors encode the field section, the
 * file-part header and the closing footer into byte arrays in the given charset. writeTo then
 * emits them in the order fields, header, file bytes, footer. Any failure is rethrown unwrapped
 * through lt, including a ResponseException with code -65534 for a rejected parameter list or an
 * unknown charset.
 */
package com.renrelor.http.entity;

import com.renrelor.exception.ResponseException;
import com.renrelor.http.MultipartUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.UUID;

import org.apache.http.NameValuePair;
import org.apache.http.entity.AbstractHttpEntity;

/**
 * a multipart form entity of the form parameters and an optional file part
 */
public class MultipartFormEntity extends AbstractHttpEntity {
	/**
	 * Each entity gets a new UUID, so each body has a different boundary; the content type built
	 * below carries the same value.
	 */
	private String boundary = UUID.randomUUID().toString();
	private byte[] formData;
	private byte[] headerData;
	private byte[] footerData;
	/**
	 * When this is set and not empty, writeTo sends these bytes in place of the stream, and
	 * getContentLength counts them.
	 */
	private byte[] extra;
	private InputStream contentStream;
	
	public MultipartFormEntity(List<? extends NameValuePair> params, InputStream content, String filePartName, String filename, String charset) {
		try {
			// With null params there is no field section: formData stays null, and both writeTo
			// and getContentLength skip it.
			if (params != null) {
				String multipartEntityText = null;
				try {
					multipartEntityText = MultipartUtils.buildFormData(params, boundary);
				} catch (IllegalArgumentException e) {
					throw new ResponseException(-65534, e);
				}
				try {
					formData = multipartEntityText.getBytes(charset);
				} catch (UnsupportedEncodingException e) {
					throw new ResponseException(-65534, e);
				}
			}
			String header = null;
			String footer = null;
			try {
				 // The file header and footer are built even when content is null. writeTo then
				 // writes the header but no file bytes.
				 header = MultipartUtils.buildFileHeader(boundary, filePartName, filename);
				 footer = MultipartUtils.buildFooter(boundary);
				 headerData = header.getBytes(charset);
				 footerData = footer.getBytes(charset);
			} catch (UnsupportedEncodingException e) {
				throw new ResponseException(-65534, e);
			}
			
			// Only kept here; the stream is read once in writeTo, so the entity cannot be sent
			// twice. Its size is not known ahead, so the body goes chunked.
			contentStream = content;
			setChunked(true);
			this.setContentType(MultipartUtils.getContentType(boundary));
		} catch (Throwable t) {
			throw lt(t);
		}
	}

	/**
	 * Fields-only form with no file header. The footer is always built.
	 */
	public MultipartFormEntity(List<? extends NameValuePair> params, String charset) {
		try {
		    if (params != null) {
	            String multipartEntityText = null;
	            try {
	                // An encoding failure for the footer is only printed here. footerData then
	                // stays null and is rebuilt below, where the same failure throws.
	                try {
	                    multipartEntityText = MultipartUtils.buildFormData(params, boundary);
	                } catch (IllegalArgumentException e) {
	                    throw new ResponseException(-65534, e);
	                }
	                try {
	                    formData = multipartEntityText.getBytes(charset);
	                } catch(UnsupportedEncodingException e) {
	                    throw new ResponseException(-65534, e);
	                }
	                String footer = MultipartUtils.buildFooter(boundary);
	                footerData = footer.getBytes(charset);
	            } catch (UnsupportedEncodingException e) {
	                e.printStackTrace();
	            }
	        }
		    // Makes sure a footer exists when params is null or the footer was not encoded above.
		    if (footerData == null) {
		        try {
		            footerData = MultipartUtils.buildFooter(boundary).getBytes(charset);
		        } catch (UnsupportedEncodingException e) {
		            throw new ResponseException(-65534, e);
		        }
		    }
		    this.setContentType(MultipartUtils.getContentType(boundary));
		} catch (Throwable t) {
			throw lt(t);
		}
    }

    @Override
	public InputStream getContent() {
		// The body is only available through writeTo.
		return null;
	}

	@Override
	public long getContentLength() {
		// Sums the part sizes and takes available() as the remaining stream size, only an estimate
		// for a stream part, which is therefore sent chunked. Example: 100 field bytes, 80 header,
		// 40 footer and 1000 available gives 1220. On IOException the sum so far is returned.
		long length = 0;
		try {
			if (contentStream != null) {
				length += formData == null ? 0 : formData.length;
				length += headerData.length;
				length += footerData.length;
				length += extra == null ? 0 : extra.length;
				length += contentStream.available();
			} else {
				length += formData == null ? 0 : formData.length;
				length += footerData.length;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return length;
	}

	@Override
	public boolean isRepeatable() {
		// The entity cannot be sent twice, because the file stream is read only once.
		return false;
	}

	@Override
	public boolean isStreaming() {
		return false;
	}

	@Override
	public void writeTo(OutputStream outstream) {
		try {
			if (formData != null) {
				outstream.write(formData);
			}
			// Skipped for the fields-only form, where headerData is never set.
			if (headerData != null && headerData.length > 0) {
	            outstream.write(headerData);
			}
			if (contentStream != null) {
				if (extra != null && extra.length > 0) {
					outstream.write(extra);
				} else {
					// Copies the stream in 4096-byte chunks until read returns -1. The stream is
					// left open.
					byte[] buffer = new byte[4096];
					int c;
					while ((c = contentStream.read(buffer)) != -1) {
						outstream.write(buffer, 0, c);
					}
				}
	            outstream.write(footerData);
	            outstream.flush();
				// Returning here keeps the footer below from being written a second time.
				return;
			} 
			outstream.write(footerData);
			outstream.flush();
		} catch (Throwable t) { 
			throw lt(t);
		}
	}

	/**
	 * Rethrows ex as it is, unchecked, like se in GzipHttpEntity.
	 */
	static <T extends Throwable> RuntimeException lt(Throwable ex) throws T {
		throw (T) ex;
	}

}
