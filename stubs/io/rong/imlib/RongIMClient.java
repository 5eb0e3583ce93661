/* Stand-in for RongCloud's IMLib client types (io.rong.imlib.RongIMClient), which can't be had
 * here: the connect callback and its error codes, as RongIM's stand-in reports them. */
package io.rong.imlib;

public class RongIMClient {

    public static abstract class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);

        public abstract void onTokenIncorrect();
    }

    public enum ErrorCode {
        PARAMETER_ERROR
    }
}
