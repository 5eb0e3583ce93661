/*
 * Ends a resource download started by ResourceManager.fetchWithProgress. The listener goes to the
 * ResourceRequest superclass, which sets it on the task that buildRequest creates. On either
 * outcome it first calls the optional caller callback. It then sets the owner's changed flag,
 * removes the pending entry and notifies observers with a ResourceEvent. That order makes
 * Observable deliver the event, and observers already see the resource as no longer pending.
 */
package com.renrelor.resource;

import android.util.Log;

import com.renrelor.exception.RequestError;
import com.renrelor.http.ProgressListener;
import com.renrelor.http.RequestTask;

import java.io.File;
import java.net.URISyntaxException;

/**
 * Same as DownloadRequest, plus a progress listener that ResourceRequest attaches to the task. The
 * field owner takes the first argument, super the second.
 */
class ListenedDownloadRequest extends ResourceRequest {

    final ResourceManager owner;

    final FileResultCallback resultCallback;

    final Resource pendingKey;

    ListenedDownloadRequest(ResourceManager owner, ResourceManager baseManager, Resource resource,
            ProgressListener progressListener, FileResultCallback resultCallback,
            Resource pendingKey) throws URISyntaxException {
        // The superclass throws URISyntaxException for any scheme other than http or https, before
        // any field here is set.
        super(baseManager, resource, progressListener);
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
        owner.pendingRequests.remove(pendingKey);
        owner.notifyObservers(new ResourceEvent(owner, pendingKey, true));
        // Success logs the stored file's path; failure above logs the error message.
        Log.d("requestResource", file.getPath());
    }
}
