/*
 * Carries the outcome of one download to ResourceManager observers: the manager that ran it, the
 * resource, and whether it succeeded.
 */
package com.renrelor.resource;

public class ResourceEvent {

    Resource resource;

    boolean success;

    final ResourceManager manager;

    public ResourceEvent(ResourceManager manager, Resource resource, boolean success) {
        this.manager = manager;
        this.resource = resource;
        this.success = success;
    }

    public Resource getResource() {
        return resource;
    }

    public boolean isSuccess() {
        return success;
    }
}
