package com.example.android_zb;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.android_zb.bean.StaticURLandName;
import com.example.android_zb.utils.ConfigStore;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayInputStream;

import backend.Store;

/** The me tab, the account screen with its avatar, and logout, each from logging in. */
public class MeTabJobsTest extends AppTestSupport {

    private MainActivity meTab(String name) throws Exception {
        StaticURLandName.myChanegbitmapicon = null;
        user(name, "secret1", "13800000001");
        MainActivity main = logIn(name, "secret1");
        main.findViewById(R.id.main_radio_main_me_Setting).performClick();
        waitFor(() -> main.findViewById(R.id.mysetting_username_black) != null);
        return main;
    }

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
        while (started() != null) { }
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), started());
        }
    }

    @Test
    public void accountShowsProfileAndUploadsAPickedAvatarThatTheMeTabThenShows() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity main = meTab("bob");
        main.findViewById(R.id.settings_account_info_container_black).performClick();
        AccountActivity account = next(AccountActivity.class);
        assertEquals("bob", ((TextView) account.findViewById(R.id.account_username)).getText().toString());
        assertEquals("13800000001", ((TextView) account.findViewById(R.id.account_phonenumber)).getText().toString());
        assertEquals("", ((TextView) account.findViewById(R.id.account_ischeck)).getText().toString());

        account.findViewById(R.id.account_authentication_container).performClick();
        assertEquals(CheckUsernameActivity.class.getName(), started());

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
        dialog.findViewById(R.id.mysetting_quit_dialog_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(account.isFinishing());
        assertTrue(ConfigStore.getBoolean(app, "LoginMainActivitySpIsLogin", false));

        account.findViewById(R.id.exit_sign).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.mysetting_quit_dialog_ok).performClick();
        assertFalse(ConfigStore.getBoolean(app, "LoginMainActivitySpIsLogin", true));
        assertEquals(LoginMainActivity.class.getName(), started());
        assertTrue(account.isFinishing());
        assertTrue(main.isFinishing());
    }
}
