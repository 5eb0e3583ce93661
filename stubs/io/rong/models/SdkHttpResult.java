/* Stand-in for RongCloud's server-API answer (io.rong.models.SdkHttpResult), which can't be had
 * here: the HTTP status and the JSON body, written as {"code":status,"result":body}. */
package io.rong.models;

public class SdkHttpResult {
    private final int code;
    private final String result;

    public SdkHttpResult(int code, String result) {
        this.code = code;
        this.result = result;
    }

    @Override
    public String toString() {
        return "{\"code\":" + code + ",\"result\":" + result + "}";
    }
}
