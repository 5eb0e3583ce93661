/*
 * Describes one request for HttpClientHolder. createRequest turns method, URI and params into a
 * GET or a form POST, prepareRequest lets a subclass change it before it is sent, and the parser
 * set here produces the result passed to onSuccess.
 */
package com.renrelor.http;

import com.renrelor.http.parser.ResponseParser;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.util.List;

import org.apache.http.HttpRequest;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;

/**
 * One request (method 1 = GET, else POST of the form params) run by HttpClientHolder; its parser
 * turns the response entity into the result. Progress of the reading reaches the listener set.
 */
public abstract class RequestTask<T> implements ResponseCallback<T>, ProgressListener {
    /**
     * Any other method value makes createRequest build a POST.
     */
    public static final int GET = 1;

    final int method;
    final URI uri;
    final List<? extends NameValuePair> params;
    /**
     * Must be set before execute; perform reads it for every response with a status under 300.
     */
    ResponseParser<?> parser;
    private ProgressListener progressListener;
    /**
     * Written by perform on a pool thread and read by cancel on another thread, hence volatile;
     * null until perform has built the request.
     */
    volatile HttpUriRequest request;

    @SuppressWarnings("unchecked")
    public RequestTask(int method, URI uri, List params) {
        this.method = method;
        this.uri = uri;
        this.params = params;
    }

    public void setParser(ResponseParser<?> parser) {
        this.parser = parser;
    }

    public void setProgressListener(ProgressListener listener) {
        this.progressListener = listener;
    }

    @Override
    public void onProgress(ProgressInfo progress) {
        // Without a listener, progress is dropped.
        if (progressListener != null) {
            progressListener.onProgress(progress);
        }
    }

    public abstract void prepareRequest(HttpRequest request);

    HttpUriRequest createRequest() throws UnsupportedEncodingException {
        if (method == GET) {
            return new HttpGet(uri);
        }
        HttpPost post = new HttpPost(uri);
        // A POST with null params goes out with no body.
        if (params != null) {
            post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
        }
        return post;
    }
}
