/*
 * A RequestTask<File> that reports its success or failure to the ResourceRequest that built it,
 * passing itself as the task. prepareRequest leaves the outgoing request unchanged. The int and
 * the list go straight to the RequestTask constructor, and ResourceRequest passes 1 and null.
 */
package com.renrelor.resource;

import com.renrelor.exception.RequestError;
import com.renrelor.http.RequestTask;

import java.io.File;
import java.net.URI;
import java.util.List;

import org.apache.http.HttpRequest;

class FileRequest extends RequestTask<File> {

    final ResourceRequest owner;

    FileRequest(ResourceRequest resourceRequest, int i, URI uri, List list) {
        super(i, uri, list);
        owner = resourceRequest;
    }

    @Override
    public void onFailure(RequestError requestError) {
        owner.onFailure(this, requestError);
    }

    @Override
    public void onSuccess(File file) {
        owner.onSuccess(this, file);
    }

    @Override
	public void prepareRequest(HttpRequest request) {
	}

}
