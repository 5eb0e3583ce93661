/*
 * Holds what one resource download needs and builds its RequestTask, while subclasses supply the
 * result callbacks. The constructor accepts only http and https URIs and throws URISyntaxException
 * otherwise. buildRequest creates a FileRequest that reports back to this object, attaches the
 * progress listener when one was given, and parses the response with FileEntityParser into the
 * manager's stores.
 */
package com.renrelor.resource;

import com.renrelor.http.ProgressListener;
import com.renrelor.http.RequestTask;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;

public abstract class ResourceRequest implements FileResultCallback {

    private ResourceManager manager;

    private ProgressListener listener;

    private Resource resource;

    public ResourceRequest(ResourceManager manager, Resource resource)
            throws URISyntaxException {
        this(manager, resource, null);
    }

    public ResourceRequest(ResourceManager manager, Resource resource,
            ProgressListener listener) throws URISyntaxException {
        // A URI with no scheme gives null here, which matches neither string, so it is rejected
        // too.
        String scheme = resource.getUri().getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            this.manager = manager;
            this.listener = listener;
            this.resource = resource;
        } else {
            throw new URISyntaxException(resource.getUri().toString(),
                    "scheme invilidate fail");
        }
    }

    public RequestTask<File> buildRequest() {
        // The URI is rebuilt from the resource's string form. The int and list arguments are
        // passed to RequestTask as 1 and null.
        RequestTask<File> request = new FileRequest(this, 1,
                URI.create(resource.getUri().toString()), null);
        if (listener != null) {
            request.setProgressListener(listener);
        }
        request.setParser(new FileEntityParser(manager, resource));
        return request;
    }
}
