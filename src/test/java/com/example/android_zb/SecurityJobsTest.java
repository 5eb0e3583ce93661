/*
 * Walks the security screen with users built by verified or by user, plus extra fields. It asserts
 * the label texts, the verification row's dialog, and the pay-password set, change and forgot
 * flows. Set and change run through enter, and the server record is read back to show the password
 * was stored.
 */
package com.example.android_zb;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import com.example.android_zb.bean.Userprofile;
import com.example.android_zb.utils.ConfigStore;
import com.example.android_zb.utils.SessionHelper;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The security screen, opened from the me tab: labels, verification row, pay password set / change / forgot. */
public class SecurityJobsTest extends SecurityTestSupport {

    @Test
    public void labelsComeFromTheProfileAndTheVerificationRowWarnsOnceThePhoneIsUnverified() throws Exception {
        // With a pay password on record the row reads as change, and a verified phone shows the
        // verified label; tapping the verification row then opens no dialog.
        JsonObject user = verified("dave");
        user.addProperty("paypassword", "111111");
        SecurityActivity screen = security(user);
        assertEquals("修改支付密码", ((TextView) screen.findViewById(R.id.security_change_password_container_text)).getText().toString());
        assertEquals("已验证", ((TextView) screen.findViewById(R.id.check_number_text)).getText().toString());
        screen.findViewById(R.id.account_authentication_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Clearing the flag on the server record and reloading the profile updates the cached
        // Userprofile asynchronously, hence the wait before tapping.
        user.addProperty("mobilePhoneVerified", false);
        SessionHelper.loadUserProfile(screen);
        waitFor(() -> !((Userprofile) ConfigStore.getObject(app, "Userprofile")).getData().isMobilePhoneVerified());
        screen.findViewById(R.id.account_authentication_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("手机验证", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void setPayPasswordTwiceStoresItOnTheServer() throws Exception {
        SecurityActivity screen = security(verified("erin"));
        assertEquals("已验证", ((TextView) screen.findViewById(R.id.check_number_text)).getText().toString());
        screen.findViewById(R.id.security_change_password_container).performClick();
        // With no pay password yet, the first entry closes its dialog and the second confirms it;
        // the success toast follows the server save.
        AlertDialog first = enter("123456");
        assertFalse(first.isShowing());
        enter("123456");
        waitFor(() -> ShadowToast.showedToast("设置成功"));
        assertEquals("123456", backend.store.users.get("erin").get("paypassword").getAsString());
        // After saving, the label switches to change and the row takes taps again.
        assertEquals("修改支付密码", ((TextView) screen.findViewById(R.id.security_change_password_container_text)).getText().toString());
        assertTrue(screen.findViewById(R.id.security_change_password_container).isClickable());
    }

    @Test
    public void changePayPasswordChecksTheOldOneFirst() throws Exception {
        JsonObject user = verified("frank");
        user.addProperty("paypassword", "111111");
        SecurityActivity screen = security(user);
        screen.findViewById(R.id.security_change_password_container).performClick();
        AlertDialog verify = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请输入旧密码以验证身份",
                ((TextView) verify.findViewById(R.id.my_setting_paypassword_title)).getText().toString());
        // Once the server accepts the correct old password, a new entry dialog opens; the new
        // password is then entered twice.
        enter("111111");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != verify);
        enter("222222");
        enter("222222");
        waitFor(() -> "222222".equals(backend.store.users.get("frank").get("paypassword").getAsString()));
    }

    @Test
    public void forgotPayPasswordOpensTheResetScreenWithThePhoneFixed() throws Exception {
        SecurityActivity screen = security(verified("gina"));
        screen.findViewById(R.id.security_change_paypassword_container).performClick();
        ResetPasswordActivity reset = next(ResetPasswordActivity.class);
        EditText phone = (EditText) reset.findViewById(R.id.reset_password_phoneNumber);
        // The reset screen arrives with the account's phone filled in, and TYPE_NULL keeps the
        // keyboard from editing it.
        assertEquals("13800000002", phone.getText().toString());
        assertEquals(InputType.TYPE_NULL, phone.getInputType());
    }
}
