/*
 * Shows the login screen. onCreate saves the app version and injects the views, and when a stored
 * login flag is true it goes straight to MainActivity and finishes. attemptLogin checks the
 * fields, then picks a path from the "IsZs" setting. When it is true, a background thread runs
 * LoginRunnable, and loginViaOkHttp posts JSON, saves the session and copies its cookies into a
 * PersistentCookieStore. When it is false, login posts form fields through xUtils and
 * LoginResponseCallback2 handles the reply. LoginHandler receives the result messages,
 * fetchUserProfile loads the profile with the stored cookies, and Back exits the app.
 */
package com.example.android_zb;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.example.android_zb.bean.LoginError;
import com.example.android_zb.bean.LoginSuccess;
import com.example.android_zb.bean.Ok_PersistentCookieStore;
import com.example.android_zb.bean.StaticAllURL;
import com.example.android_zb.bean.StaticURLandName;
import com.example.android_zb.bean.YjmErrorCode;
import com.example.android_zb.utils.ConfigStore;
import com.example.android_zb.utils.NetworkUtils;
import com.example.android_zb.utils.PersistentCookieStore;
import com.example.android_zb.utils.PhoneVerifyDialog;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpCookie;

import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.json.JSONObject;

/**
 * 登录界面
 */
public class LoginMainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * ViewUtils.inject in onCreate fills these annotated fields, so they are null until it runs.
     */
    @ViewInject(R.id.et_login_username)
    EditText usernameEdit = null;
    @ViewInject(R.id.et_login_password)
    EditText passwordEdit = null;
    @ViewInject(R.id.new_user)
    private Button newUserButton = null;
    @ViewInject(R.id.forgetNewPossword)
    private TextView forgetPasswordText = null;
    @ViewInject(R.id.bt_login_login)
    private Button loginButton = null;
    @ViewInject(R.id.login_close)
    private View closeButton;

    @ViewInject(R.id.login_progress)
    ProgressBar progressBar = null;

    /**
     * The first gotoMain starts MainActivity with no flags, and later calls add
     * FLAG_ACTIVITY_REORDER_TO_FRONT so an existing instance is brought forward.
     */
    boolean isFirstLaunch = true;

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
        case R.id.bt_login_login: {
            // attemptLogin does the validation and chooses between the two login paths.
            attemptLogin();
        }
            break;
        case R.id.new_user: {

            intent = new Intent(LoginMainActivity.this, NewUserMainActivity.class);
            // If this activity is already in the task, REORDER_TO_FRONT moves it forward instead
            // of creating a second instance.
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
        }
            break;
        case R.id.forgetNewPossword: {
            intent = new Intent(LoginMainActivity.this, ResetPasswordActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
            break;
        }

        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects feature requests once content
        // is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.login_activity_main);
        System.gc();
        System.gc();



        // A launch with the "isFromSsmm" extra set shows a long toast saying the gesture password
        // was reset and the user must log in again.
        if (getIntent().getBooleanExtra("isFromSsmm", false)) {
            Toast.makeText(this, "手势密码已重置，请重新登陆", Toast.LENGTH_LONG).show();
        }

        // The version name is saved under "ApkVersion". A failure is only logged, and the screen
        // still opens.
        try {
            ConfigStore.putString2(LoginMainActivity.this, "ApkVersion", ConfigStore.getVersionName(this));
        } catch (Exception e) {
            e.printStackTrace();
            Log.v("loginmain", e.getMessage());
        }

        // Must run before the listeners below, because the buttons are null until injected.
        ViewUtils.inject(this);// 注入view和事件

        // 设置点击事件
        newUserButton.setOnClickListener(this);
        forgetPasswordText.setOnClickListener(this);
        loginButton.setOnClickListener(this);

        // A successful OkHttp login sets this flag, so later launches skip the form. finish() does
        // not return early, so the close listener below is still set.
        if (ConfigStore.getBoolean(this, "LoginMainActivitySpIsLogin", false)) {
            Log.e("lx_Login_3", ConfigStore.getBoolean(this, "LoginMainActivitySpIsLogin", false) + "");
            gotoMain(); // 已经登录，直接进入主页
            this.finish();
        }

        closeButton.setOnClickListener(new LoginEnterListener(this));

    }

    private void attemptLogin() {
        String username = usernameEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString().trim();
        // Ends up true only when both fields are filled and "IsZs" is false.
        Boolean flag = false;
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            new AlertDialog.Builder(this).setTitle("登陆").setMessage("请填写信息")
                    .setPositiveButton("确定", null).setCancelable(false).show();
        } else {
            // 是否用OkHttp(包括AVOS)登录
            if (ConfigStore.getBoolean(this, "IsZs", StaticAllURL.IsZs)) {
                progressBar.setVisibility(ProgressBar.VISIBLE);
                // The progress bar is shown on the main thread first, and the request work then
                // runs on a new thread.
                new Thread(new LoginRunnable(this)).start();
                flag = false;
            } else {
                flag = true;
            }
        }
        if (flag)
            login(usernameEdit.getText().toString().trim(), passwordEdit.getText().toString().trim());
    }

    // xutils登录
    private void login(String username, String password) {
        Message message;
        message = Message.obtain();
        long startCurrentTimeMillis = System.currentTimeMillis();

        if (!NetworkUtils.isNetworkAvailable(this)) {
            showMessage("没有网络");
        } else {
            // The progress bar appears only after the network check passes.
            progressBar.setVisibility(ProgressBar.VISIBLE);
            RequestParams params = new RequestParams();
            params.addBodyParameter("username", username);
            params.addBodyParameter("password", password);
            try {
                // For example, MODEL "X1", SDK "23" and RELEASE "6.0" give "机型：Android——Product
                // Model: X1,23,6.0".
                StringBuilder sb = new StringBuilder();
                sb.append("机型：");
                sb.append("Android——");
                sb.append("Product Model: " + android.os.Build.MODEL + ",");
                sb.append(android.os.Build.VERSION.SDK + ",");
                sb.append(android.os.Build.VERSION.RELEASE);
                String device_type = sb.toString();
                params.addBodyParameter("deviceType", device_type);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            // Sets a timeout of 10 * 1000 ms and a cache expiry of 10 for this request only.
            HttpUtils httpUtils = new HttpUtils(10 * 1000);
            long currentExpiryTime = 10;
            httpUtils.configCurrentHttpCacheExpiry(currentExpiryTime);
            // The client is passed, with the message that has not been sent yet, to
            // LoginResponseCallback2, which handles the reply.
            DefaultHttpClient httpClient = (DefaultHttpClient) httpUtils.getHttpClient();
            httpUtils.send(HttpMethod.POST, StaticAllURL.GetURL(getApplication(), "Login"), params, new LoginResponseCallback2(this, httpClient, message));
        }
    }

    final void gotoMain() {
        // Saves StaticURLandName.UpdateCode under "LoginUpdateCode" and sets "LoginClose" to true
        // before MainActivity starts.
        ConfigStore.putInt2(this, "LoginUpdateCode", StaticURLandName.UpdateCode);
        ConfigStore.putBoolean2(this, "LoginClose", true);// 判断登陆关闭标识

        Intent intent = new Intent(this, MainActivity.class);
        if (isFirstLaunch) {
            isFirstLaunch = false;
        } 
        else{
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        }
        startActivity(intent);
    }

    /**
     * Blocks on the network on the calling thread. The finally block sends exactly one message to
     * handler: what 0 on success, 5 with error text in obj on failure, or 44 when offline.
     */
    final void loginViaOkHttp(String username, String pwd) {
        Message message;
        message = Message.obtain();
        try {
            if (NetworkUtils.isNetworkAvailable(this)) {

                OkHttpClient client = new OkHttpClient();
                // CookieManager with ACCEPT_ALL stores every cookie from the login reply in
                // Ok_PersistentCookieStore, which is read below once the login succeeds.
                final Ok_PersistentCookieStore myOk_CookieStore = new Ok_PersistentCookieStore(this);
                client.setCookieHandler(new CookieManager(myOk_CookieStore, CookiePolicy.ACCEPT_ALL));
                JSONObject jsonObject = new JSONObject();
                MediaType JSON = MediaType.parse("application/json; charset=utf-8");

                jsonObject.put("username", username);
                jsonObject.put("password", pwd);
                try {
                    StringBuilder sb = new StringBuilder();
                    sb.append("机型：");
                    sb.append("Android——");
                    sb.append("Product Model: " + android.os.Build.MODEL + ",");
                    sb.append(android.os.Build.VERSION.SDK + ",");
                    sb.append(android.os.Build.VERSION.RELEASE);
                    String device_type = sb.toString();
                    jsonObject.put("deviceType", device_type);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                RequestBody body = RequestBody.create(JSON, jsonObject.toString());
                Request request = new Request.Builder().url(StaticAllURL.GetURL(getApplication(), "Login")).post(body).build();
                // execute() blocks until the reply arrives. Any exception here or later goes to
                // the catch block, which sends what 5 with the YjmLogin0002 prefix.
                com.squareup.okhttp.Response response = client.newCall(request).execute();

                String resultString = response.body().string();
                // An empty body gives what 5 with the YjmLogin0001 code followed by that empty
                // text.
                if (!resultString.isEmpty()) {
                    JSONObject resultJsonJsonObject = new JSONObject(resultString);
                    com.google.gson.Gson jsonParser = new com.google.gson.Gson();
                    // JSONObject.get throws if "success" is missing, and the cast throws if the
                    // value is not a boolean. Both cases end in the catch block.
                    boolean isSuccess = (Boolean) resultJsonJsonObject.get("success");
                    if (isSuccess) {
                        // Saves the login flag checked by onCreate and the raw JSON, then keeps
                        // the parsed LoginSuccess both in the static field and in ConfigStore.
                        ConfigStore.putBoolean2(this, "LoginMainActivitySpIsLogin", true);
                        ConfigStore.putString2(this, "LoginMainActivitySp", resultJsonJsonObject.toString());
                        StaticURLandName.loginsucc = null;
                        StaticURLandName.loginsucc = jsonParser.fromJson(resultJsonJsonObject.toString(),
                                LoginSuccess.class);
                        ConfigStore.putObject(this, "loginsucc", StaticURLandName.loginsucc);

                        myOk_CookieStore.getCookies();

                        // 保存Cookie处理
                        PersistentCookieStore myCookieStore = new PersistentCookieStore(this);
                        // Copies each HttpCookie into a BasicClientCookie for the Apache-based
                        // store that the xUtils requests use. Only the name, value, version,
                        // domain and path are carried over.
                        if (myOk_CookieStore.getCookies().size() > 0) {
                            for (int i = 0; i < myOk_CookieStore.getCookies().size(); i++) {
                                HttpCookie cookie = myOk_CookieStore.getCookies().get(i);
                                // 把HttpCookie对象，转换成BasicClientCookie
                                BasicClientCookie basicClientCookie = new BasicClientCookie(cookie.getName(), cookie
                                        .getValue());
                                basicClientCookie.setVersion(cookie.getVersion());
                                basicClientCookie.setDomain(cookie.getDomain());
                                basicClientCookie.setPath(cookie.getPath());
                                // 名为avos:sess的cookie另外保存其值
                                if ("avos:sess".equals(basicClientCookie.getName())) {
                                    ConfigStore
                                            .putString2(context, "MyAvosCookie", basicClientCookie.getValue());
                                }

                                myCookieStore.addCookie(basicClientCookie);
                            }
                        }
                        message.what = 0;
                    } else {
                        // The error message becomes the message text. The error code "215" also
                        // opens the phone verification dialog.
                        LoginError beanLoginError = jsonParser.fromJson(resultJsonJsonObject.toString(), LoginError.class);
                        message.what = 5;
                        message.obj = beanLoginError.getError().getMessage();
                        if (beanLoginError.getError().getCode().equals("215")) {
                            PhoneVerifyDialog.showPhoneVerification(LoginMainActivity.this);
                        }
                    }
                } else {
                    message.what = 5;
                    message.obj = YjmErrorCode.YjmLogin0001 + resultString;
                }
            } else {
                // Offline is reported with what 44 and no obj.
                message.what = 44;

            }

        }
        catch (Exception e) {
            message.what = 5;
            message.obj = YjmErrorCode.YjmLogin0002 + e.getMessage();
            e.printStackTrace();
            Log.v("lx", String.valueOf(e.getMessage()));
        } 
        finally {
            // Runs on every path, including after exceptions, so the handler always gets exactly
            // one result.
            handler.sendMessage(message);
        }

    }

    /**
     * Created along with the activity. LoginHandler holds this activity so it can act on the
     * result codes.
     */
    Handler handler = new LoginHandler(this);

    /** 获取用户信息 */
    public void fetchUserProfile(final Context context) {
        // When offline, a short toast is shown and no request is sent.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, YjmErrorCode.InError, Toast.LENGTH_SHORT).show();
        } else {
            RequestParams params = new RequestParams();
            HttpUtils httpUtils = new HttpUtils(10 * 1000);
            long currentExpiryTime = 10;
            httpUtils.configCurrentHttpCacheExpiry(currentExpiryTime);
            // Uses the shared static cookie store when there is one, otherwise a
            // PersistentCookieStore for the given context.
            if (StaticURLandName.cookieStore != null) {
                httpUtils.configCookieStore(StaticURLandName.cookieStore);
            } else {
                PersistentCookieStore myCookieStore = new PersistentCookieStore(context);
                httpUtils.configCookieStore(myCookieStore);
            }
            // GETs the "UserProfile" URL, and LoginResponseCallback, which holds both this
            // activity and the context, handles the reply.
            httpUtils.send(HttpMethod.GET, StaticAllURL.GetURL(context, "UserProfile"), params, new LoginResponseCallback(this,
                    context));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes this screen, opens the home screen as a new task and then ends the process
        // with System.exit(0). It returns true so the key is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish(); // 退出app
            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(startMain);
            System.exit(0);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
