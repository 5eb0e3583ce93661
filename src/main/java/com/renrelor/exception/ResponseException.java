package com.renrelor.exception;

/**
 * A failure while building or reading a body, with its code.
 */
public class ResponseException extends Exception {
    private final int code;

    public ResponseException(int code, Throwable cause) {
        super(cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
