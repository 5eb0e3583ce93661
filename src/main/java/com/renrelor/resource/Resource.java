package com.renrelor.resource;

import java.net.URI;

/**
 * A resource named by its URI; two resources with the same URI are the same resource.
 */
public class Resource {
    private final URI uri;

    public Resource(URI uri) {
        this.uri = uri;
    }

    public URI getUri() {
        return uri;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Resource && (uri == null ? ((Resource) o).uri == null : uri.equals(((Resource) o).uri));
    }

    @Override
    public int hashCode() {
        return uri == null ? 0 : uri.hashCode();
    }
}
