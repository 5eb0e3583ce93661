/*
 * Drives login, guest entry, registration, agreements, password reset and the poly-raised screens
 * end to end against the backend's in-memory store. Two login transports are covered: setting the
 * ConfigStore flag IsZs to false sends login through the xUtils form, which fills
 * StaticURLandName.cookieStore, as loginOverXutilsForm shows. That static is therefore cleared
 * after every test. openLogin reaches the login screen through SplashActivity, and the static type
 * and click helpers are also used by other test classes. Outcomes are read from toasts, alert
 * dialogs, ConfigStore keys and backend.store.
 */
package com.example.android_zb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.example.android_zb.bean.StaticURLandName;
import com.example.android_zb.bean.Userprofile;
import com.example.android_zb.utils.ConfigStore;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Login (both transports), guest entry, register, agreements, reset password, poly-raised login. */
public class LoginJobsTest extends AppTestSupport {

    /**
     * Runs after every test, including a failed one, so the next test starts without a leftover
     * xUtils session.
     */
    @After
    public void forgetSession() {
        StaticURLandName.cookieStore = null; // the xUtils transport keeps its session in a static
    }

    /**
     * ApkVersion is set to the current version name before the splash starts; with that in place,
     * the splash's next activity is LoginMainActivity, which next() returns.
     */
    private LoginMainActivity openLogin() {
        ConfigStore.putString2(app, "ApkVersion", ConfigStore.getVersionName(app));
        Robolectric.buildActivity(SplashActivity.class).setup();
        return next(LoginMainActivity.class);
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Idling the main looper after the click runs work posted there, such as dialogs and activity
     * starts, before the caller asserts. Replies handled on background threads still need waitFor.
     */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A successful login leaves four traces: the stored Userprofile's username, the
     * LoginMainActivitySpIsLogin and LoginClose flags stored true, and a MyAvosCookie value that
     * is a live session key in backend.store. Each flag is read with default false, so only a
     * stored true passes.
     */
    private void assertStoredProfile(String username) {
        Userprofile profile = (Userprofile) ConfigStore.getObject(app, "Userprofile");
        assertEquals(username, profile.getData().getUsername());
        assertTrue(ConfigStore.getBoolean(app, "LoginMainActivitySpIsLogin", false));
        assertTrue(ConfigStore.getBoolean(app, "LoginClose", false));
        assertTrue(backend.store.sessions.containsKey(ConfigStore.getString(app, "MyAvosCookie", "")));
    }

    @Test
    public void loginOverOkHttp() throws Exception {
        user("alice", "pw1", "13800000001");
        logIn("alice", "pw1");
        assertStoredProfile("alice");
    }

    @Test
    public void loginOverXutilsForm() throws Exception {
        ConfigStore.putBoolean2(app, "IsZs", false);
        user("bob", "pw2", "13800000002");
        logIn("13800000002", "pw2"); // the stand-in takes the phone number as the name too
        assertStoredProfile("bob");
        // Only the xUtils path fills the static cookie store, which forgetSession clears
        // afterwards.
        assertTrue(StaticURLandName.cookieStore.getCookies().size() > 0);
    }

    /** A refused login stays on the login screen and shows the server's message; each transport. */
    @Test
    public void wrongPasswordShowsServerMessage() throws Exception {
        user("carol", "right", "13800000003");
        // The first attempt goes over the default transport, and the refusal toast carries the
        // server's mismatch message.
        final LoginMainActivity login = openLogin();
        type(login, R.id.et_login_username, "carol");
        type(login, R.id.et_login_password, "wrong");
        click(login, R.id.bt_login_login);
        waitFor(() -> ShadowToast.showedToast("用户名和密码不匹配"));

        // The typed fields stay as they are; only IsZs changes, so the second toast comes from the
        // xUtils path. ShadowToast.reset() keeps the wait from passing on the first attempt's
        // toast.
        ConfigStore.putBoolean2(app, "IsZs", false);
        ShadowToast.reset();
        click(login, R.id.bt_login_login);
        waitFor(() -> ShadowToast.showedToast("用户名和密码不匹配"));
        // After both refusals the login screen is still open and the logged-in flag was never
        // stored.
        assertFalse(login.isFinishing());
        assertFalse(ConfigStore.getBoolean(app, "LoginMainActivitySpIsLogin", false));
    }

    @Test
    public void emptyFieldsShowTheDialog() throws Exception {
        LoginMainActivity login = openLogin();
        type(login, R.id.et_login_username, "dave");
        // A password of only spaces counts as empty: the fill-in dialog shows and no request
        // reaches the backend, whose session map stays empty.
        type(login, R.id.et_login_password, "  ");
        click(login, R.id.bt_login_login);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请填写信息", shadowOf(dialog).getMessage().toString());
        assertTrue(backend.store.sessions.isEmpty());
    }

    /** Error 215 (phone not verified) opens the verification dialog on each transport (OkHttp's from its worker). */
    @Test
    public void unverifiedPhoneOpensVerificationDialog() throws Exception {
        user("erin", "pw", "13800000005").addProperty("mobilePhoneVerified", false);
        LoginMainActivity login = openLogin();
        type(login, R.id.et_login_username, "erin");
        type(login, R.id.et_login_password, "pw");
        click(login, R.id.bt_login_login);
        // The dialog and the toast are both awaited, because the OkHttp reply is handled off the
        // main thread.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("手机验证", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        waitFor(() -> ShadowToast.showedToast("未验证的手机号码"));

        // Switching IsZs and resetting both shadows means the second round's dialog and toast can
        // only come from the xUtils path.
        ConfigStore.putBoolean2(app, "IsZs", false);
        ShadowAlertDialog.reset();
        ShadowToast.reset();
        click(login, R.id.bt_login_login);
        waitFor(() -> ShadowToast.showedToast("未验证的手机号码"));
        assertEquals("手机验证", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void guestEntersMainWithoutLogin() throws Exception {
        LoginMainActivity login = openLogin();
        // LoginClose is preset true, so reading it back with default true passes only if the close
        // button stores false; MainActivity then starts without any login.
        ConfigStore.putBoolean2(app, "LoginClose", true);
        click(login, R.id.login_close);
        assertFalse(ConfigStore.getBoolean(app, "LoginClose", true));
        next(MainActivity.class);
    }

    @Test
    public void registerCreatesAccountAndLogsIn() throws Exception {
        LoginMainActivity login = openLogin();
        click(login, R.id.new_user);
        final NewUserMainActivity register = next(NewUserMainActivity.class);
        // All four fields and the agreement checkbox are filled. On success the register screen
        // finishes, MainActivity starts, and the account exists in backend.store with the typed
        // phone and password, logged in as assertStoredProfile checks.
        type(register, R.id.new_user_phoneNumber, "13900000001");
        type(register, R.id.new_user_username, "frank");
        type(register, R.id.new_user_password, "secret");
        type(register, R.id.new_user_repassword, "secret");
        ((CheckBox) register.findViewById(R.id.new_user_Checkbox)).setChecked(true);
        click(register, R.id.new_user_bt_login);
        waitFor(() -> register.isFinishing());
        next(MainActivity.class);
        JsonObject account = backend.store.users.get("frank");
        assertEquals("13900000001", account.get("mobilePhoneNumber").getAsString());
        assertEquals("secret", account.get("password").getAsString());
        assertStoredProfile("frank");
    }

    /** Each refusal of the register form, in the order the code checks; nothing reaches the stand-in. */
    @Test
    public void registerRefusesBadInput() throws Exception {
        user("taken", "pw", "13900000009");
        LoginMainActivity login = openLogin();
        click(login, R.id.new_user);
        final NewUserMainActivity register = next(NewUserMainActivity.class);
        type(register, R.id.new_user_phoneNumber, "13900000002");
        type(register, R.id.new_user_username, "gina");
        type(register, R.id.new_user_password, "a");
        type(register, R.id.new_user_repassword, "a");
        click(register, R.id.new_user_bt_login);
        // With the checkbox unchecked, the agreement toast comes first, before any field is
        // checked.
        assertEquals("协议未选择", ShadowToast.getTextOfLatestToast());

        ((CheckBox) register.findViewById(R.id.new_user_Checkbox)).setChecked(true);
        // Each row is phone, username and repeated password, while the password stays "a". The
        // rows give a blank username, a five-digit phone and a repeat that differs. Each raises
        // the register-failed alert, which is dismissed and the shadow reset so that the next
        // row's alert is the latest one.
        String[][] bad = {{"13900000002", " ", "a"}, {"12345", "gina", "a"}, {"13900000002", "gina", "b"}};
        for (String[] input : bad) { // a blank field, the phone format, passwords that differ
            type(register, R.id.new_user_phoneNumber, input[0]);
            type(register, R.id.new_user_username, input[1]);
            type(register, R.id.new_user_repassword, input[2]);
            click(register, R.id.new_user_bt_login);
            assertEquals("注册失败", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
            ShadowAlertDialog.getLatestAlertDialog().dismiss();
            ShadowAlertDialog.reset();
        }
        // None of the refused attempts created gina in backend.store.
        assertNull(backend.store.users.get("gina"));

        // With valid fields but the taken name, the backend refuses with code 202, and the toast
        // starts with "s注册失败:". String.valueOf turns a still-null toast text into "null", so the
        // wait keeps polling instead of throwing.
        type(register, R.id.new_user_username, "taken");
        type(register, R.id.new_user_repassword, "a");
        click(register, R.id.new_user_bt_login);
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("s注册失败:"));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("202"));
        assertFalse(register.isFinishing());
    }

    @Test
    public void eyeIconsTogglePasswordVisibility() throws Exception {
        LoginMainActivity login = openLogin();
        click(login, R.id.new_user);
        NewUserMainActivity register = next(NewUserMainActivity.class);
        EditText password = (EditText) register.findViewById(R.id.new_user_password);
        EditText repassword = (EditText) register.findViewById(R.id.new_user_repassword);
        // 0x91 is TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_VISIBLE_PASSWORD and 0x81 is
        // TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD. Each eye toggles only its own field, so
        // a second click on the first eye hides that password while the repeat field stays
        // visible.
        click(register, R.id.new_user_password_eye);
        assertEquals(0x91, password.getInputType());
        click(register, R.id.new_user_repassword_eye);
        assertEquals(0x91, repassword.getInputType());
        click(register, R.id.new_user_password_eye);
        assertEquals(0x81, password.getInputType());
        assertEquals(0x91, repassword.getInputType());
    }

    @Test
    public void registerLinksOpenAgreements() throws Exception {
        LoginMainActivity login = openLogin();
        click(login, R.id.new_user);
        NewUserMainActivity register = next(NewUserMainActivity.class);
        // Each link opens AgreementActivity, which shows the agreement's name string and the full
        // text of its asset file; next() picks up each start in turn.
        click(register, R.id.YJM_Software_use_protocol);
        AgreementActivity agreement = next(AgreementActivity.class);
        assertEquals(register.getString(R.string.agreement_yjm_software_use_protocol_name),
                ((TextView) agreement.findViewById(R.id.new_user_agreement_name)).getText().toString());
        assertEquals(asset("agreement1.txt"), ((TextView) agreement.findViewById(R.id.new_user_agreement_text)).getText().toString());
        click(register, R.id.YJM_Investment_consultation);
        agreement = next(AgreementActivity.class);
        assertEquals(register.getString(R.string.agreement_YJM_Investment_consultation_name),
                ((TextView) agreement.findViewById(R.id.new_user_agreement_name)).getText().toString());
        assertEquals(asset("agreement2.txt"), ((TextView) agreement.findViewById(R.id.new_user_agreement_text)).getText().toString());
    }

    /**
     * Reads the asset into a buffer sized by available() with one read and decodes it as UTF-8,
     * for comparison with the text on screen.
     */
    private String asset(String name) throws Exception {
        java.io.InputStream in = app.getAssets().open(name);
        byte[] bytes = new byte[in.available()];
        in.read(bytes);
        in.close();
        return new String(bytes, "UTF-8");
    }

    @Test
    public void resetPasswordChangesTheLogin() throws Exception {
        user("hank", "old", "13700000001");
        final LoginMainActivity login = openLogin();
        click(login, R.id.forgetNewPossword);
        final ResetPasswordActivity reset = next(ResetPasswordActivity.class);
        type(reset, R.id.reset_password_phoneNumber, "13700000001");
        TextView send = (TextView) reset.findViewById(R.id.reset_password_sendButton);
        // The send button's label is kept so the test can check that it comes back when the
        // countdown ends.
        String label = send.getText().toString();
        click(reset, R.id.reset_password_sendButton);
        // Sending disables the button at once. After 30 seconds of looper time it reads "30秒", and
        // after 31 more it is enabled again with its label restored, so the countdown spans about
        // 60 seconds.
        assertFalse(send.isEnabled());
        waitFor(() -> ShadowToast.showedToast("短信发送成功"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("30秒", send.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(send.isEnabled());
        assertEquals(label, send.getText().toString());
        // The code the backend generated is read from the user's resetCode field and typed in,
        // together with a matching new password.
        String code = backend.store.users.get("hank").get("resetCode").getAsString();
        type(reset, R.id.reset_password_identifying_code, code);
        type(reset, R.id.reset_password_reset_password, "new");
        type(reset, R.id.reset_password_reset_password_check, "new");
        click(reset, R.id.reset_password_ok);
        waitFor(() -> reset.isFinishing());
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());

        // The old password is now refused and the new one logs in and opens MainActivity, which
        // shows the backend changed it.
        type(login, R.id.et_login_username, "hank");
        type(login, R.id.et_login_password, "old");
        click(login, R.id.bt_login_login);
        waitFor(() -> ShadowToast.showedToast("用户名和密码不匹配"));
        type(login, R.id.et_login_password, "new");
        click(login, R.id.bt_login_login);
        waitFor(() -> login.isFinishing());
        next(MainActivity.class);
    }

    /** The reset form's refusals: phone format, passwords differ, blank code, and the stand-in's. */
    @Test
    public void resetPasswordRefusals() throws Exception {
        user("ivy", "pw", "13700000002");
        LoginMainActivity login = openLogin();
        click(login, R.id.forgetNewPossword);
        final ResetPasswordActivity reset = next(ResetPasswordActivity.class);
        // A seven-digit phone is refused before any code is sent, and the send button stays
        // enabled.
        type(reset, R.id.reset_password_phoneNumber, "1370000");
        click(reset, R.id.reset_password_sendButton);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertTrue(reset.findViewById(R.id.reset_password_sendButton).isEnabled());

        type(reset, R.id.reset_password_phoneNumber, "13700000002");
        // The OK button's checks are met one at a time: a differing repeat toasts first; once the
        // passwords match, the blank code gives the fill-in dialog; a wrong code then reaches the
        // backend and is refused, leaving the password "pw".
        type(reset, R.id.reset_password_reset_password, "x1");
        type(reset, R.id.reset_password_reset_password_check, "x2");
        click(reset, R.id.reset_password_ok);
        assertEquals("请确认再次输入密码与输入密码相同", ShadowToast.getTextOfLatestToast());

        type(reset, R.id.reset_password_reset_password_check, "x1");
        click(reset, R.id.reset_password_ok);
        assertEquals("请填写信息", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        type(reset, R.id.reset_password_identifying_code, "000000");
        click(reset, R.id.reset_password_ok);
        waitFor(() -> ShadowToast.showedToast("无效的短信验证码"));
        assertFalse(reset.isFinishing());
        assertEquals("pw", backend.store.users.get("ivy").get("password").getAsString());
    }

    /** Settings' poly-raised entry opens the binding form (its login button hidden); close ends it. */
    @Test
    public void polyraisedBindingFromSettings() throws Exception {
        user("jack", "pw", "13600000001");
        MainActivity main = logIn("jack", "pw");
        // The poly-raised row is reached from the me tab in MainActivity, after the settings tab
        // is selected.
        click(main, R.id.main_radio_main_me_Setting);
        click(main, R.id.main_setting_quitBinding_poly_raised_account_black);
        PolyraisedLoginMainActivity poly = next(PolyraisedLoginMainActivity.class);
        // Visibility 0 is View.VISIBLE and 8 is View.GONE: when opened from settings, the binding
        // section shows and the plain login button is gone.
        assertEquals(0, poly.findViewById(R.id.polyraised_ln_login_login_Binding).getVisibility());
        assertEquals(8, poly.findViewById(R.id.polyraised_bt_login_login).getVisibility());
        click(poly, R.id.polyraised_close);
        assertTrue(poly.isFinishing());
    }

    /** The plain poly-raised login (nothing in the app starts it without "Binding"): the stand-in's code "800" passes silently, a refusal toasts. */
    @Test
    public void polyraisedLogin() throws Exception {
        user("kate", "pw", "13600000002");
        // The activity is built with a plain intent that carries no extras.
        final PolyraisedLoginMainActivity poly = Robolectric.buildActivity(PolyraisedLoginMainActivity.class,
                new Intent(app, PolyraisedLoginMainActivity.class)).setup().get();
        type(poly, R.id.polyraised_et_login_username, "kate");
        type(poly, R.id.polyraised_et_login_password, "bad");
        // A wrong password yields the JSON-error toast. ShadowToast.reset() then makes the
        // null-toast check cover only the second attempt.
        click(poly, R.id.polyraised_bt_login_login);
        waitFor(() -> ShadowToast.showedToast("返回Json错误"));
        ShadowToast.reset();
        type(poly, R.id.polyraised_et_login_password, "pw");
        click(poly, R.id.polyraised_bt_login_login);
        // The correct password ends with the progress view gone (8 is View.GONE), no toast and
        // exactly one session in the backend.
        waitFor(() -> poly.findViewById(R.id.polyraised_login_progress).getVisibility() == 8);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(1, backend.store.sessions.size());
        // The byjmub link opens the regular login screen.
        click(poly, R.id.polyraised_tv_login_byjmub);
        next(LoginMainActivity.class);
    }
}
