/* Stand-in for xUtils 2 (com.lidroid.xutils), which no registry serves: form fields (files make
 * it multipart), headers, or a whole body entity. */
package com.lidroid.xutils.http;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.message.BasicNameValuePair;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RequestParams {
    private final List<NameValuePair> headers = new ArrayList<NameValuePair>();
    private final List<NameValuePair> bodyParams = new ArrayList<NameValuePair>();
    private final Map<String, File> fileParams = new LinkedHashMap<String, File>();
    private HttpEntity bodyEntity;

    public void addHeader(String name, String value) {
        headers.add(new BasicNameValuePair(name, value));
    }

    public void addBodyParameter(String name, String value) {
        bodyParams.add(new BasicNameValuePair(name, value));
    }

    public void addBodyParameter(String name, File file) {
        fileParams.put(name, file);
    }

    public void setBodyEntity(HttpEntity bodyEntity) {
        this.bodyEntity = bodyEntity;
    }

    public List<NameValuePair> getHeaders() {
        return headers;
    }

    /** The body to send, or null when nothing was set. */
    public HttpEntity getEntity() throws UnsupportedEncodingException {
        if (bodyEntity != null) {
            return bodyEntity;
        }
        // This stub always uses UTF-8, both for the multipart text parts and for the URL-encoded
        // form; xUtils's RequestParams takes the charset from its constructor, with UTF-8 when
        // none is given.
        if (!fileParams.isEmpty()) {
            MultipartEntity multipart = new MultipartEntity();
            for (NameValuePair pair : bodyParams) {
                multipart.addPart(pair.getName(), new StringBody(pair.getValue(), Charset.forName("UTF-8")));
            }
            for (Map.Entry<String, File> file : fileParams.entrySet()) {
                multipart.addPart(file.getKey(), new FileBody(file.getValue()));
            }
            return multipart;
        }
        if (!bodyParams.isEmpty()) {
            return new UrlEncodedFormEntity(bodyParams, "UTF-8");
        }
        return null;
    }
}
