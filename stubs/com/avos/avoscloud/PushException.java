/* Stand-in for LeanCloud's push error (com.avos.avoscloud.PushException), which no registry
 * serves: a code and a message. */
package com.avos.avoscloud;

public class PushException extends Exception {
    private final int code;

    public PushException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
