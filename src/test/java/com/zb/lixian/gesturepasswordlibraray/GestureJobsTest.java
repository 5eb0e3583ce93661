/*
 * Tests the gesture lock from a real login: turning it on, locking after the screen goes off,
 * unlocking, logging out through a forgotten gesture, and turning it off. Helpers walk from the
 * main screen's me tab to SecurityActivity and log in a user whose pay password is 123456. Another
 * confirms the lock switch through the pay-password dialog. Patterns are drawn on the lock view as
 * DOWN, MOVE and UP touch events at the centres of its 3×3 nodes. The tests check the lock's state
 * in PreferenceStore keys and the login flag in ConfigStore.
 */
package com.zb.lixian.gesturepasswordlibraray;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.example.android_zb.AppTestSupport;
import com.example.android_zb.LoginMainActivity;
import com.example.android_zb.MainActivity;
import com.example.android_zb.R;
import com.example.android_zb.SecurityActivity;
import com.example.android_zb.utils.ClickThrottle;
import com.example.android_zb.utils.ConfigStore;
import com.jungly.gridpasswordview.GridPasswordView;
import com.zb.lixian.gesturepasswordlibraray.storage.PreferenceStore;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** The gesture lock's jobs, each from logging in, the lock view driven by touch events. */
public class GestureJobsTest extends AppTestSupport {

    /** From the main screen: the me tab, then the security row. */
    private SecurityActivity security(MainActivity main) throws Exception {
        main.findViewById(R.id.main_radio_main_me_Setting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.settings_security_info_container_black).performClick();
        // Clicking the security row starts SecurityActivity, which next builds and returns.
        return next(SecurityActivity.class);
    }

    /** Log in as a user whose pay password is 123456. */
    private MainActivity logIn() throws Exception {
        // The backend's user record takes the pay password that the confirmation dialog checks.
        user("lin", "secret1", "13800000001").addProperty("paypassword", "123456");
        return logIn("lin", "secret1");
    }

    /** Tap the gesture switch and confirm the pay password in the dialog it opens. */
    static void tapSwitchAndConfirm(SecurityActivity security) throws Exception {
        // ClickThrottle keeps the last tap's time in a static field, which outlives a test while
        // the clock starts again with each one: clear it so the tap is a first one.
        Field last = ClickThrottle.class.getDeclaredField("lastRapidTap");
        last.setAccessible(true);
        // A static field, so null is passed as the target object.
        last.setLong(null, 0L);
        security.findViewById(R.id.security_switch).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        GridPasswordView gpv = (GridPasswordView) dialog.findViewById(R.id.my_settting_show_paypassword_gpv_customUi);
        ((EditText) gpv.getChildAt(0)).setText("123456");
        dialog.findViewById(R.id.mysetting_show_paypassword_dialog_ok).performClick();
    }

    /** Draw a pattern ("0125") on the lock view of a gesture screen: DOWN, MOVE through each node, UP. */
    static void draw(Activity activity, String pattern) {
        // The lock view is the first child of the gesture container.
        View lock = ((FrameLayout) activity.findViewById(ViewResIds.gesture_container)).getChildAt(0);
        // The nodes fill a centred square whose side is the shorter of width and height, with each
        // cell a third of that side.
        float side = Math.min(lock.getWidth(), lock.getHeight());
        float cell = side / 3;
        long t = SystemClock.uptimeMillis();
        int action = MotionEvent.ACTION_DOWN;
        float x = 0, y = 0;
        for (char c : pattern.toCharArray()) {
            int n = c - '0';
            // Column n%3 and row n/3 give the node's centre: in a 300×400 view, side is 300 and
            // cell is 100, so node 5 is at x = 0+200+50 = 250 and y = 50+100+50 = 200.
            x = (lock.getWidth() - side) / 2 + cell * (n % 3) + cell / 2;
            y = (lock.getHeight() - side) / 2 + cell * (n / 3) + cell / 2;
            // Every event carries the same time t; the first is DOWN and each later node is passed
            // with MOVE.
            lock.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
            action = MotionEvent.ACTION_MOVE;
        }
        // UP at the last node's position ends the drawing.
        lock.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void turnOnDrawsTwiceAndStores() throws Exception {
        SecurityActivity security = security(logIn());
        Switch lockSwitch = (Switch) security.findViewById(R.id.security_switch);
        assertFalse(lockSwitch.isChecked());
        tapSwitchAndConfirm(security);
        // The switch turns on only after the pay password has been confirmed, which may complete
        // asynchronously.
        waitFor(() -> lockSwitch.isChecked());
        GestureEditActivity edit = next(GestureEditActivity.class);
        draw(edit, "0125");
        // After the first drawing the edit screen is waiting for the second, matching one.
        assertFalse(edit.isFirstStep);
        draw(edit, "0125");
        // A matching second drawing closes the screen and stores both the pattern and the enabled
        // flag.
        assertTrue(edit.isFinishing());
        assertEquals("0125", PreferenceStore.getString(app, "GesturePassword", ""));
        assertTrue(PreferenceStore.getBoolean(app, "CheckGesturePassword", false));
    }

    /** A user whose lock is on with pattern 0125, logged in. */
    private MainActivity logInLocked() throws Exception {
        PreferenceStore.putBoolean(app, "CheckGesturePassword", true);
        // Written before logging in, so the session starts with the lock already on.
        PreferenceStore.putString(app, "GesturePassword", "0125");
        return logIn();
    }

    /** The screen goes off while the app is open, then the app comes back. */
    private GestureVerifyActivity screenOffAndBack(MainActivity main) {
        // The screen-off broadcast is sent first so that the following pause and resume count as
        // coming back from a locked screen.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        new Instrumentation().callActivityOnPause(main);
        new Instrumentation().callActivityOnResume(main);
        // Resuming MainActivity is what opens the verify screen.
        return next(GestureVerifyActivity.class);
    }

    @Test
    public void screenOffLocksAndRightPatternUnlocks() throws Exception {
        MainActivity main = logInLocked();
        GestureVerifyActivity verify = screenOffAndBack(main);
        // The lock screen shows the logged-in user's phone number.
        assertEquals("13800000001", ((TextView) verify.findViewById(ViewResIds.text_phone_number)).getText().toString());
        draw(verify, "0125");
        assertTrue(verify.isFinishing());
        // A true default makes false proof that the right pattern cleared SCREEN_OFF.
        assertFalse(PreferenceStore.getBoolean(app, "SCREEN_OFF", true));
        new Instrumentation().callActivityOnResume(main);
        // With SCREEN_OFF cleared, another resume starts no lock screen.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void forgotGestureLogsOut() throws Exception {
        MainActivity main = logInLocked();
        GestureVerifyActivity verify = screenOffAndBack(main);
        verify.findViewById(ViewResIds.text_other_account).performClick();
        // Tapping "other account" does not close the lock screen.
        assertFalse(verify.isFinishing());
        // Cancel closes the lock but leaves SCREEN_OFF set, so the next resume locks again.
        verify.findViewById(ViewResIds.verify_text_cancel).performClick();
        assertTrue(verify.isFinishing());
        new Instrumentation().callActivityOnResume(main);
        verify = next(GestureVerifyActivity.class);
        verify.findViewById(ViewResIds.text_forget_gesture).performClick();
        assertTrue(verify.isFinishing());
        // Forgetting the gesture turns the lock off and empties the stored pattern, while a toast
        // and a new login screen end the session.
        assertFalse(PreferenceStore.getBoolean(app, "CheckGesturePassword", true));
        assertEquals("", PreferenceStore.getString(app, "GesturePassword", null));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("手势密码已重置，请重新登陆", ShadowToast.getTextOfLatestToast());
        LoginMainActivity login = next(LoginMainActivity.class);
        assertTrue(login.getIntent().getBooleanExtra("isFromSsmm", false));
        // The login screen was started from the reset, and the logged-in flag is false.
        assertFalse(ConfigStore.getBoolean(app, "LoginMainActivitySpIsLogin", true));
    }

    @Test
    public void turnOffClearsTheLock() throws Exception {
        SecurityActivity security = security(logInLocked());
        Switch lockSwitch = (Switch) security.findViewById(R.id.security_switch);
        // The switch reflects the stored lock that was on before the screen opened.
        assertTrue(lockSwitch.isChecked());
        tapSwitchAndConfirm(security);
        // Turning the lock off is confirmed with the pay password as well, and the test waits for
        // the enabled flag to be cleared.
        waitFor(() -> !PreferenceStore.getBoolean(app, "CheckGesturePassword", true));
        assertFalse(lockSwitch.isChecked());
        assertEquals("", PreferenceStore.getString(app, "GesturePassword", null));
    }
}
