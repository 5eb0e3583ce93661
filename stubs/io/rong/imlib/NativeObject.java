/* Stand-in for RongCloud IMLib's native connection (io.rong.imlib.NativeObject), which can't be
 * had here: the callback of its ping. */
package io.rong.imlib;

public class NativeObject {
    public interface PingCallback {
        void onError();

        void onSuccess();
    }
}
