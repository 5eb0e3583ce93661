package com.renrelor.http;

import com.renrelor.exception.RequestError;

/**
 * What a request hears of its response: the parsed result or the error.
 */
public interface ResponseCallback<T> {
    void onSuccess(T result);

    void onFailure(RequestError error);
}
