/* Stand-in for RongCloud's IMKit client (io.rong.imkit.RongIM), which can't be had here: it
 * connects with a token the ApiHttpClient stand-in issued, keeps the user info it is given and
 * records the customer-service chat it is asked to start. Callbacks come on the main thread. */
package io.rong.imkit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import io.rong.ApiHttpClient;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

public class RongIM {
    private static RongIM instance;
    private static UserInfoProvider userInfoProvider;
    private static String currentUserId;
    private final Map<String, UserInfo> userInfoCache = new HashMap<String, UserInfo>();
    private String customerServiceId;

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public static void init(Context context) {
        if (instance == null) {
            instance = new RongIM();
        }
    }

    /** Null until init. */
    public static RongIM getInstance() {
        return instance;
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        userInfoProvider = provider;
    }

    /** A token ApiHttpClient issued connects as its user; a blank one is an error. */
    public static void connect(final String token, final RongIMClient.ConnectCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String userId = ApiHttpClient.userIdOf(token);
                if (token == null || token.trim().length() == 0) {
                    callback.onError(RongIMClient.ErrorCode.PARAMETER_ERROR);
                } else if (userId == null) {
                    callback.onTokenIncorrect();
                } else {
                    currentUserId = userId;
                    callback.onSuccess(userId);
                }
            }
        });
    }

    /** Records the chat; the connected user's info comes from the provider, as a chat screen asks it. */
    public void startCustomerServiceChat(Context context, String customerServiceId, String title) {
        this.customerServiceId = customerServiceId;
        if (userInfoProvider != null && currentUserId != null) {
            UserInfo info = userInfoProvider.getUserInfo(currentUserId);
            if (info != null) {
                refreshUserInfoCache(info);
            }
        }
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        userInfoCache.put(userInfo.getUserId(), userInfo);
    }

    /** The customer-service id of the last chat started, or null. */
    public String getCustomerServiceId() {
        return customerServiceId;
    }

    public UserInfo getUserInfo(String userId) {
        return userInfoCache.get(userId);
    }

    public static String getCurrentUserId() {
        return currentUserId;
    }
}
