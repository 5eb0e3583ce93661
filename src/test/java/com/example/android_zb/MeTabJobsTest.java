/*
 * Covers the me tab of MainActivity and the screens it opens: account details with avatar upload,
 * logout, the invite-code screen and the order amount screen. meTab seeds and logs in a user,
 * clears the static changed-avatar bitmap and switches to the me tab. started() pops the next
 * started activity from the shadow application, so the screen each click starts can be checked.
 * Avatar uploads are observed through the backend's avatars table, the user's avatarUrl and
 * StaticURLandName.myChanegbitmapicon, which MainActivity shows after onRestart.
 */
package com.example.android_zb;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.android_zb.bean.StaticURLandName;
import com.example.android_zb.utils.ConfigStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;

import backend.Store;

/** The me tab, the account screen with its avatar, and logout, each from logging in. */
public class MeTabJobsTest extends AppTestSupport {

    /**
     * The static bitmap is cleared first because it survives between tests; the wait ends once the
     * tab's username view exists.
     */
    private MainActivity meTab(String name) throws Exception {
        StaticURLandName.myChanegbitmapicon = null;
        user(name, "secret1", "13800000001");
        MainActivity main = logIn(name, "secret1");
        main.findViewById(R.id.main_radio_main_me_Setting).performClick();
        waitFor(() -> main.findViewById(R.id.mysetting_username_black) != null);
        return main;
    }

    /**
     * Each call consumes one queued start and returns its class name, or null once the queue is
     * empty.
     */
    private String started() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void meTabShowsUserAndAvatarAndEachRowOpensItsScreen() throws Exception {
        MainActivity main = meTab("alice");
        assertEquals("alice", ((TextView) main.findViewById(R.id.mysetting_username_black)).getText().toString());
        ImageView avatar = (ImageView) main.findViewById(R.id.settings_account_avatar_img_black);
        waitFor(() -> avatar.getDrawable() != null);

        int[] rows = {R.id.settings_account_info_container_black, R.id.main_setting_TradeRecord_black,
                R.id.settings_security_info_container_black, R.id.main_setting_quitBinding_poly_raised_account_black,
                R.id.settings_about_container_yaoqing, R.id.settings_about_container_black};
        Class<?>[] screens = {AccountActivity.class, com.example.android_zb.NewView.SettingTradeRecord.class,
                SecurityActivity.class, PolyraisedLoginMainActivity.class, MainSettingYaoQingActivity.class,
                AboutActivity.class};
        // Drains the starts queued by login and the tab switch, so each row's click is compared
        // only with its own start.
        while (started() != null) { }
        // rows[i] and screens[i] are paired by index: six rows, six expected activities.
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), started());
        }
    }

    @Test
    public void accountShowsProfileAndUploadsAPickedOrTakenAvatarThatTheMeTabThenShows() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity main = meTab("bob");
        main.findViewById(R.id.settings_account_info_container_black).performClick();
        AccountActivity account = next(AccountActivity.class);
        assertEquals("bob", ((TextView) account.findViewById(R.id.account_username)).getText().toString());
        assertEquals("13800000001", ((TextView) account.findViewById(R.id.account_phonenumber)).getText().toString());
        assertEquals("", ((TextView) account.findViewById(R.id.account_ischeck)).getText().toString());

        account.findViewById(R.id.account_authentication_container).performClick();
        assertEquals(CheckUsernameActivity.class.getName(), started());

        // Gallery path: the avatar row opens a dialog, and dig_xc closes it and starts ACTION_PICK
        // for a result. The content URI is backed by placeholder image bytes through the shadow
        // resolver, and returning it leads to one upload in the avatars table and an avatarUrl
        // containing "/user/avatar/".
        account.findViewById(R.id.avatar_img_rl).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dig_xc).performClick();
        assertFalse(dialog.isShowing());
        Intent pick = shadowOf(account).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri picture = Uri.parse("content://media/external/images/media/7");
        shadowOf(app.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(Store.placeholderImage()));
        shadowOf(account).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));

        waitFor(() -> backend.store.table("avatars").size() == 1);
        assertTrue(backend.store.users.get("bob").get("avatarUrl").getAsString().contains("/user/avatar/"));

        // Camera path: dig_xj starts IMAGE_CAPTURE, and the result carries a 40x40 bitmap in the
        // "data" extra, which leads to a second upload.
        account.findViewById(R.id.avatar_img_rl).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dig_xj).performClick();
        Intent camera = shadowOf(account).getNextStartedActivityForResult().intent;
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
        Bitmap photo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        shadowOf(account).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        waitFor(() -> backend.store.table("avatars").size() == 2);

        // The camera result leaves its bitmap in the static myChanegbitmapicon. MainActivity's own
        // onRestart is then called by reflection, without a lifecycle transition, and the avatar
        // must show that same object (assertSame, not just an equal bitmap).
        Bitmap changed = StaticURLandName.myChanegbitmapicon;
        assertNotNull(changed);
        account.finish();
        java.lang.reflect.Method onRestart = MainActivity.class.getDeclaredMethod("onRestart");
        onRestart.setAccessible(true);
        onRestart.invoke(main);
        ImageView avatar = (ImageView) main.findViewById(R.id.settings_account_avatar_img_black);
        assertSame(changed, ((BitmapDrawable) avatar.getDrawable()).getBitmap());
    }

    @Test
    public void logoutClearsTheLoginAndClosesScreensButCancelOnlyClosesTheDialog() throws Exception {
        MainActivity main = meTab("carol");
        main.findViewById(R.id.settings_account_info_container_black).performClick();
        AccountActivity account = next(AccountActivity.class);
        account.findViewById(R.id.exit_sign).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Cancel only dismisses the dialog: the account screen stays open and the login flag stays
        // true.
        dialog.findViewById(R.id.mysetting_quit_dialog_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(account.isFinishing());
        assertTrue(ConfigStore.getBoolean(app, "LoginMainActivitySpIsLogin", false));

        account.findViewById(R.id.exit_sign).performClick();
        // OK stores the flag false, starts LoginMainActivity and finishes both the account screen
        // and MainActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.mysetting_quit_dialog_ok).performClick();
        assertFalse(ConfigStore.getBoolean(app, "LoginMainActivitySpIsLogin", true));
        assertEquals(LoginMainActivity.class.getName(), started());
        assertTrue(account.isFinishing());
        assertTrue(main.isFinishing());
    }
    @Test
    public void inviteCodeIsFetchedOnceCopiedOnLongPressAndSharedAsAPictureOnDoubleTap() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity main = meTab("dina");
        main.findViewById(R.id.settings_about_container_yaoqing).performClick();
        MainSettingYaoQingActivity invite;
        synchronized (backend.store) {
            // as on a device, the code arrives after the window is shown, so the screen can be drawn
            invite = next(MainSettingYaoQingActivity.class);
        }
        TextView first = (TextView) invite.findViewById(R.id.activity_yaoqing_number);
        // Once the code shows, it matches the user's inviteCode, and a PNG named after the user
        // exists under aDemo on external storage, which is marked mounted at the start of the
        // test.
        waitFor(() -> first.getText().length() > 0);
        String code = backend.store.users.get("dina").get("inviteCode").getAsString();
        assertEquals(code, first.getText().toString());
        File picture = new File(Environment.getExternalStorageDirectory(), "aDemo/dina.png");
        assertTrue(picture.isFile());

        // After the backend's code is changed, the reopened screen still shows the first code, so
        // the code is fetched once and then reused.
        backend.store.users.get("dina").addProperty("inviteCode", "OTHER1");
        main.findViewById(R.id.settings_about_container_yaoqing).performClick();
        invite = next(MainSettingYaoQingActivity.class);
        TextView number = (TextView) invite.findViewById(R.id.activity_yaoqing_number);
        assertEquals(code, number.getText().toString());

        // A long press toasts and puts the code on the clipboard as its first item.
        number.performLongClick();
        assertEquals("内容已复制", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        View tap = invite.findViewById(R.id.yjm_number);
        // Two ACTION_DOWN events on yjm_number act as a double tap. The screen then starts a
        // chooser whose EXTRA_INTENT is an ACTION_SEND with the saved picture's file URI as
        // EXTRA_STREAM.
        for (int i = 0; i < 2; i++) {
            tap.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        }
        Intent chooser = shadowOf(app).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(Uri.fromFile(picture), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /** Nothing in the app starts this screen (no caller passes its money/type/state extras), so it is started here directly. */
    @Test
    public void orderAmountScreenShowsWhatTheBalanceLeavesToPay() throws Exception {
        // The amount still to pay is money minus the stored mybalance, floored at zero: 100 - 30
        // gives "70.0元", and with a balance of 130 the result is "0.0元" instead of a negative
        // amount.
        ConfigStore.putString2(app, "mybalance", "30");
        Intent order = new Intent(app, MainSettingOrderdetailsActivity.class)
                .putExtra("money", "100").putExtra("type", "fixed").putExtra("state", "submit");
        Activity screen = Robolectric.buildActivity(MainSettingOrderdetailsActivity.class, order).setup().get();
        assertEquals("70.0元", ((TextView) screen.findViewById(R.id.main_setting_Still_need_to_pay)).getText().toString());
        ConfigStore.putString2(app, "mybalance", "130");
        screen = Robolectric.buildActivity(MainSettingOrderdetailsActivity.class, order).setup().get();
        assertEquals("0.0元", ((TextView) screen.findViewById(R.id.main_setting_Still_need_to_pay)).getText().toString());
    }
}
