/*
 * Ends a resource download started by ResourceManager.fetch. It first forwards the outcome to the
 * optional caller callback. It then marks the owning manager changed, drops the pending entry so a
 * later fetch starts a new download, and notifies observers with a ResourceEvent holding the
 * success flag. setChanged must come before notifyObservers, because java.util.Observable notifies
 * only while the changed flag is set.
 */
package com.renrelor.resource;

import android.util.Log;

import com.renrelor.exception.RequestError;
import com.renrelor.http.RequestTask;

import java.io.File;
import java.net.URISyntaxException;

/**
 * The field owner takes the first argument, while super gets the second. fetch passes the same
 * manager for both and the same resource twice.
 */
class DownloadRequest extends ResourceRequest {

    final ResourceManager owner;

    final FileResultCallback resultCallback;

    final Resource pendingKey;

    DownloadRequest(ResourceManager owner, ResourceManager baseManager, Resource resource,
            FileResultCallback resultCallback, Resource pendingKey) throws URISyntaxException {
        super(baseManager, resource);
        this.owner = owner;
        this.resultCallback = resultCallback;
        this.pendingKey = pendingKey;
    }

    @Override
    public void onFailure(RequestTask<File> requestTask, RequestError requestError) {
        if (resultCallback != null) {
            resultCallback.onFailure(requestTask, requestError);
        }
        owner.setChanged();
        // Removing the entry before notifying means an observer that calls fetch again starts a
        // new task instead of getting this finished one.
        owner.pendingRequests.remove(pendingKey);
        owner.notifyObservers(new ResourceEvent(owner, pendingKey, false));
        Log.d("requestResource", requestError.getMessage());
    }

    @Override
    public void onSuccess(RequestTask<File> requestTask, File file) {
        if (resultCallback != null) {
            resultCallback.onSuccess(requestTask, file);
        }
        owner.setChanged();
        // Same order as in onFailure: flag, remove, notify. The event reports success as true.
        owner.pendingRequests.remove(pendingKey);
        owner.notifyObservers(new ResourceEvent(owner, pendingKey, true));
        Log.d("requestResource", file.getPath());
    }

}
