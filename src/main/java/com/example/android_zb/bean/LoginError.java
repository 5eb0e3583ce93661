/*
 * Holds a refusal's nested error, whose code and message are both Strings; of the two, only
 * message can be changed after reading. The error stays null when none is set.
 */
package com.example.android_zb.bean;

import java.io.Serializable;

/**
 * A refused login: {"error":{"code","message"}}.
 */
public class LoginError implements Serializable {

    private Error error;

    public Error getError() {
        return error;
    }

    /**
     * A non-static inner class, so direct construction needs an enclosing LoginError, as in
     * login.new Error(). Inside LoginError, this name hides java.lang.Error.
     */
    public class Error implements Serializable {

        private String code;
        private String message;

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
