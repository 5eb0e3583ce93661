/* Stand-in for RongCloud's server API client (io.rong.ApiHttpClient), which can't be had here and
 * whose service can't be reached: getToken signs the user id with the app secret, without the
 * network, and remembers which user each token it issued belongs to (RongIM.connect asks). */
package io.rong;

import org.json.JSONObject;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import io.rong.models.FormatType;
import io.rong.models.SdkHttpResult;

public class ApiHttpClient {
    private static final Map<String, String> TOKENS = new HashMap<String, String>();

    public static SdkHttpResult getToken(String appKey, String appSecret, String userId, String userName,
                                         String portraitUri, FormatType format) throws Exception {
        JSONObject body = new JSONObject();
        if (isBlank(appKey) || isBlank(appSecret) || isBlank(userId) || isBlank(userName)) {
            body.put("code", 400);
            body.put("errorMessage", "appKey, appSecret, userId and name are required");
            return new SdkHttpResult(400, body.toString());
        }
        StringBuilder token = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-1").digest((appKey + appSecret + userId).getBytes("UTF-8"))) {
            token.append(String.format("%02x", b));
        }
        synchronized (TOKENS) {
            TOKENS.put(token.toString(), userId);
        }
        body.put("code", 200);
        body.put("userId", userId);
        body.put("token", token.toString());
        return new SdkHttpResult(200, body.toString());
    }

    /** The user a token was issued to, or null. */
    public static String userIdOf(String token) {
        synchronized (TOKENS) {
            return TOKENS.get(token);
        }
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }
}
