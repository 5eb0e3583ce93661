package com.renrelor.resource;

import android.util.Log;

import com.renrelor.exception.RequestError;
import com.renrelor.http.ProgressListener;
import com.renrelor.http.RequestTask;

import java.io.File;
import java.net.URISyntaxException;

/**
 * Same as DownloadRequest, plus a progress listener that ResourceRequest attaches to the task. The
 * field manager3 takes the first argument, super the second.
 */
class ListenedDownloadRequest extends ResourceRequest {

    final ResourceManager manager3;

    final FileResultCallback listener3;

    final Resource resource3;

    ListenedDownloadRequest(ResourceManager manager, ResourceManager manager3, Resource resource,
            ProgressListener progressListener, FileResultCallback fileResultCallback,
            Resource resource3) throws URISyntaxException {
        super(manager3, resource, progressListener);
        this.manager3 = manager;
        this.listener3 = fileResultCallback;
        this.resource3 = resource3;
    }

    @Override
    public void onFailure(RequestTask<File> requestTask, RequestError requestError) {
        // A null result callback is skipped. Observers are still notified.
        if (listener3 != null) {
            listener3.onFailure(requestTask, requestError);
        }
        // setChanged must come before notifyObservers, or no observer is called.
        manager3.setChanged();
        // Removing the entry lets a later fetchWithProgress start again.
        manager3.pendingRequests.remove(resource3);
        manager3.notifyObservers(new ResourceEvent(manager3, resource3, false));
        Log.d("requestResource", requestError.getMessage());
    }

    @Override
    public void onSuccess(RequestTask<File> requestTask, File file) {
        if (listener3 != null) {
            listener3.onSuccess(requestTask, file);
        }
        manager3.setChanged();
        manager3.pendingRequests.remove(resource3);
        manager3.notifyObservers(new ResourceEvent(manager3, resource3, true));
        Log.d("requestResource", file.getPath());
    }
}
