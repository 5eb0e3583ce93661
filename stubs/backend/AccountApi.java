/* Part of the backend stand-in (see Backend): the endpoints of the login, register, profile, password reset, real-name, update check, feedback jobs. */
package backend;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

class AccountApi {
    private static final Random RANDOM = new Random();

    static void register(final Backend backend) {
        final Store store = backend.store;

        // Both login transports and the poly-raised login post here; the name may be a username or a phone.
        backend.on("POST", "/login", new Backend.Handler() {
            public JsonObject handle(Request request) {
                JsonObject user = findUser(store, request.required("username"));
                if (user == null) {
                    return Backend.refuse("211", "找不到用户");
                }
                if (!user.get("password").getAsString().equals(request.required("password"))) {
                    return Backend.refuse("210", "用户名和密码不匹配");
                }
                if (user.has("mobilePhoneVerified") && !user.get("mobilePhoneVerified").getAsBoolean()) {
                    return Backend.refuse("215", "未验证的手机号码");
                }
                request.login(user.get("username").getAsString());
                return loginAnswer(user, request.newSession);
            }
        });

        backend.on("POST", "/signup", new Backend.Handler() {
            public JsonObject handle(Request request) {
                String username = request.required("username");
                String phone = request.required("phone");
                if (store.users.containsKey(username)) {
                    return Backend.refuse("202", "用户名已被占用");
                }
                if (findUser(store, phone) != null) {
                    return Backend.refuse("214", "手机号码已被注册");
                }
                JsonObject user = store.addUser(username, request.required("password"), phone);
                String inviteCode = request.param("inviteCode");
                if (inviteCode != null && inviteCode.length() > 0) {
                    user.addProperty("invitedBy", inviteCode);
                }
                request.login(username);
                return loginAnswer(user, request.newSession);
            }
        });

        backend.on("GET", "/user/profile", new Backend.Handler() {
            public JsonObject handle(Request request) {
                JsonObject user = request.user();
                JsonObject data = new JsonObject();
                for (String field : new String[]{"username", "realname", "idCard", "mobilePhoneNumber", "avatarUrl"}) {
                    if (user.has(field)) {
                        data.add(field, user.get(field));
                    }
                }
                for (String flag : new String[]{"realnameVerified", "qualified", "mobilePhoneVerified"}) {
                    data.addProperty(flag, user.has(flag) && user.get(flag).getAsBoolean());
                }
                data.addProperty("paypassword", user.has("paypassword"));
                JsonObject answer = Backend.ok();
                answer.addProperty("action", "profile");
                answer.add("data", data);
                return answer;
            }
        });

        // The SMS code is kept on the user ("resetCode"); a test reads it from the store.
        backend.on("GET", "/user/password/code/{phone}", new Backend.Handler() {
            public JsonObject handle(Request request) {
                JsonObject user = findUser(store, request.var("phone"));
                if (user == null) {
                    return Backend.refuse("213", "手机号码对应的用户不存在");
                }
                user.addProperty("resetCode", String.format(Locale.US, "%06d", RANDOM.nextInt(1000000)));
                return Backend.ok();
            }
        });

        // The app sends no phone: the code names the user.
        backend.on("PUT", "/user/password", new Backend.Handler() {
            public JsonObject handle(Request request) {
                String code = request.required("code");
                String password = request.required("password");
                for (JsonObject user : store.users.values()) {
                    if (user.has("resetCode") && user.get("resetCode").getAsString().equals(code)) {
                        user.addProperty("password", password);
                        user.remove("resetCode");
                        return Backend.ok();
                    }
                }
                return Backend.refuse("603", "无效的短信验证码");
            }
        });

        backend.on("POST", "/user/realname", new Backend.Handler() {
            public JsonObject handle(Request request) {
                JsonObject user = request.user();
                user.addProperty("idCard", request.required("idCard"));
                user.addProperty("realname", request.required("realname"));
                user.addProperty("realnameVerified", true);
                return Backend.ok();
            }
        });

        // The newest record of "releases" {versionCode, versionName, releaseNote, downloadURL} newer
        // than the caller's version; else the caller's own version.
        backend.on("GET", "/app/update", new Backend.Handler() {
            public JsonObject handle(Request request) {
                int running = Integer.parseInt(request.required("versionCode"));
                JsonObject data = new JsonObject();
                data.addProperty("versionCode", running);
                data.addProperty("versionName", request.param("versionName"));
                data.addProperty("releaseNote", "");
                data.addProperty("downloadURL", "");
                for (JsonObject release : store.table("releases")) {
                    if (release.get("versionCode").getAsInt() > data.get("versionCode").getAsInt()) {
                        data = release;
                    }
                }
                JsonObject answer = new JsonObject();
                answer.addProperty("code", "0");
                answer.add("data", data);
                return answer;
            }
        });

        backend.on("POST", "/feedback", new Backend.Handler() {
            public JsonObject handle(Request request) {
                JsonObject record = new JsonObject();
                record.addProperty("objectId", store.nextId("fb"));
                try {
                    record.add("username", request.user().get("username"));
                } catch (Backend.Reply anonymous) {
                    // feedback without a session is taken as well
                }
                record.addProperty("contact", request.param("contact"));
                record.addProperty("content", request.required("content"));
                byte[] screenshot = request.file("screenshot");
                record.addProperty("screenshotBytes", screenshot == null ? 0 : screenshot.length);
                record.addProperty("createdAt", now());
                store.table("feedback").add(record);
                return Backend.ok();
            }
        });

        backend.on("POST", "/crash", new Backend.Handler() {
            public JsonObject handle(Request request) {
                JsonObject record = new JsonObject();
                record.addProperty("objectId", store.nextId("crash"));
                record.addProperty("appId", request.param("appId"));
                record.addProperty("stacktrace", request.required("stacktrace"));
                record.addProperty("createdAt", now());
                store.table("crashes").add(record);
                return Backend.ok();
            }
        });
    }

    /** The user by username, else by phone number; null when none. */
    static JsonObject findUser(Store store, String name) {
        if (store.users.containsKey(name)) {
            return store.users.get(name);
        }
        for (JsonObject user : store.users.values()) {
            if (user.has("mobilePhoneNumber") && name.equals(user.get("mobilePhoneNumber").getAsString())) {
                return user;
            }
        }
        return null;
    }

    /** LoginSuccess; code "800" is what the poly-raised login reads. */
    static JsonObject loginAnswer(JsonObject user, String sessionToken) {
        JsonObject data = new JsonObject();
        data.add("username", user.get("username"));
        data.add("balance", user.get("balance"));
        data.add("email", user.get("email"));
        data.addProperty("emailVerified", user.has("emailVerified") && user.get("emailVerified").getAsBoolean());
        data.add("mobilePhoneNumber", user.get("mobilePhoneNumber"));
        data.add("mobilePhoneVerified", user.get("mobilePhoneVerified"));
        data.addProperty("paypassword", user.has("paypassword"));
        data.addProperty("sessionToken", sessionToken);
        JsonObject answer = Backend.ok();
        answer.addProperty("code", "800");
        answer.addProperty("action", "login");
        answer.add("data", data);
        return answer;
    }

    static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }
}
