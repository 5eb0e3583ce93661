/*
 * Lets the user submit a real name and ID number for verification, or shows the already verified
 * name with the ID partly masked. onCreate builds the layout, injects the views and calls
 * showVerificationState, which reads the cached Userprofile from ConfigStore to choose between the
 * verified and unverified layouts. The button handler checks the input locally, then
 * submitRealName posts it with the session cookies, and CheckUsernameCallBack handles the reply. A
 * BalanceReceiver listens for the profile-changed broadcast from onStart until onDestroy.
 */
package com.example.android_zb;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.example.android_zb.bean.StaticAllURL;
import com.example.android_zb.bean.StaticToast;
import com.example.android_zb.bean.StaticURLandName;
import com.example.android_zb.bean.Userprofile;
import com.example.android_zb.bean.YjmErrorCode;
import com.example.android_zb.utils.ConfigStore;
import com.example.android_zb.utils.IdCardValidator;
import com.example.android_zb.utils.NetworkUtils;
import com.example.android_zb.utils.PersistentCookieStore;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 实名认证
 */
public class CheckUsernameActivity extends BaseActivity implements View.OnClickListener {
    /**
     * ViewUtils.inject in onCreate fills these annotated fields, so they are null until inject has
     * run.
     */
    @ViewInject(R.id.check_username_username)
    private EditText usernameEdit;
    @ViewInject(R.id.check_username_id_number)
    private EditText idNumberEdit;
    @ViewInject(R.id.check_username_check_bt)
    private Button checkButton;
    @ViewInject(R.id.check_username_ischeck)
    private ScrollView checkedLayout;
    @ViewInject(R.id.check_username_isnotcheck)
    private ScrollView notCheckedLayout;
    @ViewInject(R.id.check_username_ischeckusername)
    private TextView checkedUsernameText;
    @ViewInject(R.id.check_username_ischeckid_number)
    private TextView checkedIdNumberText;

    /**
     * Taken from the launching intent's "isFromFind" extra in onCreate, and false when that extra
     * is absent.
     */
    boolean isFromFind = false;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.check_username_check_bt:
            // Both inputs are trimmed, so a name of only spaces counts as empty.
            String username = usernameEdit.getText().toString().trim();
            String idnumber = idNumberEdit.getText().toString().trim();
            IdCardValidator idCardValidator = new IdCardValidator(idnumber);
            // An empty name and an ID that IdCardValidator rejects show the same toast, and no
            // request is sent in either case.
            if (username.isEmpty() || !idCardValidator.isValid()) {
                showMessage(StaticToast.UserIdCardError);
            } else {
                submitRealName(username, idnumber);
            }
            break;

        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView adds content.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_check_username);
        // Must run before the listener is set on checkButton, which is null until injected.
        ViewUtils.inject(this);
        checkButton.setOnClickListener(this);
        showVerificationState();
        isFromFind = getIntent().getBooleanExtra("isFromFind", false);
    }

    final void showVerificationState() {
        // With no cached profile, neither branch runs and both layouts keep the visibility set in
        // the XML.
        Userprofile userprofile = (Userprofile) ConfigStore.getObject(getApplication(), "Userprofile");
        if (userprofile != null) {
            // A profile whose data is null is shown the same way as an unverified one.
            if (userprofile.getData() != null && userprofile.getData().isRealnameVerified()) {
                checkedLayout.setVisibility(View.VISIBLE);
                notCheckedLayout.setVisibility(View.GONE);
                checkButton.setVisibility(View.GONE);
                checkedUsernameText.setText(userprofile.getData().getRealname());
                String stringidnumber = userprofile.getData().getIdCard().toString().trim();
                // Example: "123456789012345678" has substring(6, 14) = "78901234", which gives
                // "123456********5678". String.replace replaces every occurrence of that
                // substring.
                if (stringidnumber != null && stringidnumber.length() > 5) {
                    // 身份证号中间部分用*号遮挡
                    stringidnumber = stringidnumber.replace(stringidnumber.substring(6, 14), "********");
                    checkedIdNumberText.setText(stringidnumber);
                }
            } else {
                checkedLayout.setVisibility(View.GONE);
                notCheckedLayout.setVisibility(View.VISIBLE);
                checkButton.setVisibility(View.VISIBLE);
            }
        }
    }

    private void submitRealName(String realname, String idcard) {
        // When offline, only an error toast is shown and no request is sent.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showMessage(YjmErrorCode.InError);
        } else {
            RequestParams params = new RequestParams();
            params.addBodyParameter("idCard", idcard);
            params.addBodyParameter("realname", realname);
            // Sets a timeout of 10 * 1000 ms and a cache expiry of 10 for this request only.
            HttpUtils httpUtils = new HttpUtils(10 * 1000);
            long currentExpiryTime = 10;
            httpUtils.configCurrentHttpCacheExpiry(currentExpiryTime);
            // Uses the shared static cookie store when there is one, otherwise a
            // PersistentCookieStore for this activity, so the POST carries the stored login
            // session.
            if (StaticURLandName.cookieStore != null) {
                httpUtils.configCookieStore(StaticURLandName.cookieStore);
            } else {
                PersistentCookieStore myCookieStore = new PersistentCookieStore(this);
                httpUtils.configCookieStore(myCookieStore);
            }
            // The URL comes from the "RealName" key, and the result arrives later in
            // CheckUsernameCallBack, which holds this activity.
            httpUtils.send(HttpMethod.POST, StaticAllURL.GetURL(getApplication(), "RealName"), params, new CheckUsernameCallBack(this));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(profileReceiver);
    }

    private BalanceReceiver profileReceiver = new BalanceReceiver(this);
    private boolean receiverRegistered;

    @Override
    protected void onStart() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.yjm.data.userprofileischange");
        // onStart runs each time the activity becomes visible again, and the flag stops the same
        // receiver from being registered twice.
        if (!receiverRegistered) {
            registerReceiver(profileReceiver, filter);
            receiverRegistered = true;
        }
        super.onStart();
    };

}
