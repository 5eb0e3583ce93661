package com.renrelor.resource;

import android.util.Log;

import com.renrelor.exception.RequestError;
import com.renrelor.http.RequestTask;

import java.io.File;
import java.net.URISyntaxException;

/**
 * The field manager2 takes the first argument, while super gets the second. fetch passes the same
 * manager for both and the same resource twice.
 */
class DownloadRequest extends ResourceRequest {

    final ResourceManager manager2;

    final FileResultCallback listener2;

    final Resource resource2;

    DownloadRequest(ResourceManager manager, ResourceManager manager2, Resource resource,
            FileResultCallback fileResultCallback, Resource resource2) throws URISyntaxException {
        super(manager2, resource);
        this.manager2 = manager;
        this.listener2 = fileResultCallback;
        this.resource2 = resource2;
    }

    @Override
    public void onFailure(RequestTask<File> requestTask, RequestError requestError) {
        // The result callback may be null, as with fetchSimple. It runs before the entry is
        // removed.
        if (listener2 != null) {
            listener2.onFailure(requestTask, requestError);
        }
        // Observable notifies no one unless setChanged comes first.
        manager2.setChanged();
        // Removing the entry lets a later fetch start a new download.
        manager2.pendingRequests.remove(resource2);
        manager2.notifyObservers(new ResourceEvent(manager2, resource2, false));
        Log.d("requestResource", requestError.getMessage());
    }

    @Override
    public void onSuccess(RequestTask<File> requestTask, File file) {
        if (listener2 != null) {
            listener2.onSuccess(requestTask, file);
        }
        manager2.setChanged();
        manager2.pendingRequests.remove(resource2);
        manager2.notifyObservers(new ResourceEvent(manager2, resource2, true));
        Log.d("requestResource", file.getPath());
    }

}
