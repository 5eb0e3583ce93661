package com.example.android_zb;

import android.app.AlertDialog;
import android.widget.EditText;

import com.example.android_zb.NewView.SettingUserCard;
import com.example.android_zb.utils.ClickThrottle;
import com.google.gson.JsonObject;
import com.jungly.gridpasswordview.GridPasswordView;

import org.junit.Before;
import org.robolectric.shadows.ShadowAlertDialog;

/** Opens the security screen the way a user does: log in, me tab, security row. */
public abstract class SecurityTestSupport extends AppTestSupport {

    /** ClickThrottle keeps its last tap in statics, and each test's clock starts over. */
    @Before
    public void forgetTaps() throws Exception {
        for (String name : new String[]{"lastRapidTap", "lastTap1s", "lastTap5s"}) {
            java.lang.reflect.Field field = ClickThrottle.class.getDeclaredField(name);
            field.setAccessible(true);
            field.setLong(null, 0);
        }
    }

    /** Logs in a user shaped by the test, then me tab → security row. */
    protected SecurityActivity security(JsonObject user) throws Exception {
        MainActivity main = logIn(user.get("username").getAsString(), user.get("password").getAsString());
        main.findViewById(R.id.main_radio_main_me_Setting).performClick();
        waitFor(() -> main.findViewById(R.id.settings_security_info_container_black) != null);
        main.findViewById(R.id.settings_security_info_container_black).performClick();
        return next(SecurityActivity.class);
    }

    /** Security screen → my cards row. */
    protected SettingUserCard cards(SecurityActivity screen) {
        screen.findViewById(R.id.security_change_my_icrad).performClick();
        return next(SettingUserCard.class);
    }

    protected JsonObject verified(String name) {
        JsonObject user = user(name, "secret1", "13800000002");
        user.addProperty("realnameVerified", true);
        user.addProperty("realname", "张三");
        return user;
    }

    /** Types into the latest pay-password dialog and presses its ok button. */
    protected AlertDialog enter(String password) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        GridPasswordView grid = (GridPasswordView) dialog.findViewById(R.id.my_settting_show_paypassword_gpv_customUi);
        ((EditText) grid.getChildAt(0)).setText(password);
        dialog.findViewById(R.id.mysetting_show_paypassword_dialog_ok).performClick();
        return dialog;
    }
}
