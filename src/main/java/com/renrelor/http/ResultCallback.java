package com.renrelor.http;

import com.renrelor.exception.RequestError;

/**
 * The outcome of a request task, with the task it came from.
 */
public interface ResultCallback<T> {
    void onSuccess(RequestTask<T> task, T result);

    void onFailure(RequestTask<T> task, RequestError error);
}
