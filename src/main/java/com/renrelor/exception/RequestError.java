package com.renrelor.exception;

/**
 * Why a request failed: an HTTP status (code) with its reason, or the exception it met (code 0).
 */
public class RequestError extends Exception {
    private final int code;

    public RequestError(int code, String message) {
        super(message);
        this.code = code;
    }

    public RequestError(Throwable cause) {
        super(String.valueOf(cause), cause);
        this.code = 0;
    }

    public int getCode() {
        return code;
    }
}
