/*
 * Tests the refusals on the pay-password row of the security screen. An unverified user is sent to
 * verification, short or mismatched entries keep the dialog up, a wrong old password ends the
 * flow, and rapid taps are throttled. Each test taps the row, types into the latest dialog through
 * enter, and reads toasts, dialogs and the backend user record.
 */
package com.example.android_zb;

import static org.junit.Assert.*;

import android.app.AlertDialog;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The pay-password rules of the security screen: refusals leave the server's password alone. */
public class PayPasswordRulesTest extends SecurityTestSupport {

    @Test
    public void notRealNameVerifiedIsSentToVerificationFirst() throws Exception {
        // hank is made with user rather than verified, so he lacks real-name verification; the tap
        // toasts and opens CheckUsernameActivity without any dialog.
        SecurityActivity screen = security(user("hank", "secret1", "13800000003"));
        screen.findViewById(R.id.security_change_password_container).performClick();
        assertEquals("请进行实名认证", ShadowToast.getTextOfLatestToast());
        next(CheckUsernameActivity.class);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void shortOrMismatchedEntriesAreRefused() throws Exception {
        SecurityActivity screen = security(verified("ivy"));
        screen.findViewById(R.id.security_change_password_container).performClick();
        // Five digits are refused with the six-digit toast and the dialog stays up. 123456 then
        // moves on to the confirm dialog, where 654321 fails to match.
        AlertDialog first = enter("12345");
        assertEquals("密码必须为6位", ShadowToast.getTextOfLatestToast());
        assertTrue(first.isShowing());
        enter("123456");
        AlertDialog confirm = enter("654321");
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        assertTrue(confirm.isShowing());
        assertFalse(backend.store.users.get("ivy").has("paypassword"));
    }

    @Test
    public void aWrongOldPasswordOpensNoEntryAndTheRowTakesTapsAgain() throws Exception {
        JsonObject user = verified("jack");
        user.addProperty("paypassword", "111111");
        SecurityActivity screen = security(user);
        screen.findViewById(R.id.security_change_password_container).performClick();
        AlertDialog verify = enter("999999");
        // The old password is checked on the server, so the failure toast is awaited; no new entry
        // dialog opens and the row is clickable again.
        waitFor(() -> ShadowToast.showedToast("验证密码失败"));
        assertSame(verify, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(screen.findViewById(R.id.security_change_password_container).isClickable());
    }

    @Test
    public void aSecondTapWithinFiveSecondsIsIgnored() throws Exception {
        SecurityActivity screen = security(verified("kate"));
        screen.findViewById(R.id.security_change_password_container).performClick();
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        screen.findViewById(R.id.security_change_password_container).performClick();
        assertEquals("点击太快了", ShadowToast.getTextOfLatestToast());
        assertSame(first, ShadowAlertDialog.getLatestAlertDialog());
        // At exactly 5 seconds the tap is accepted again and opens a fresh dialog. With taps at 0
        // s, 0 s and 5 s, only the second is refused.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        screen.findViewById(R.id.security_change_password_container).performClick();
        assertNotSame(first, ShadowAlertDialog.getLatestAlertDialog());
    }
}
