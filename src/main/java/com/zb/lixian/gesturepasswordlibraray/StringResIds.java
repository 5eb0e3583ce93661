/*
 * Holds int IDs for string resources, used with getString the way GestureEditResetListener uses
 * set_gesture_pattern. Most are compile-time constants set where declared. reset_gesture_code and
 * set_gesture_pattern are blank finals filled in by the static block, so they are read from this
 * class at run time rather than copied into callers.
 */
package com.zb.lixian.gesturepasswordlibraray;

/** 放置StringID，CharSequence */
public final class StringResIds {

    public static final int abc_action_bar_home_description = 2131099648;
    public static final int abc_action_bar_home_description_format = 2131099776;
    public static final int abc_action_bar_home_subtitle_description_format = 2131099777;
    public static final int abc_action_bar_up_description = 2131099649;
    public static final int abc_action_menu_overflow_description = 2131099650;
    public static final int abc_action_mode_done = 2131099651;
    public static final int abc_activity_chooser_view_see_all = 2131099652;
    public static final int abc_activitychooserview_choose_application = 2131099653;
    public static final int abc_search_hint = 2131099778;
    public static final int abc_searchview_description_clear = 2131099654;
    public static final int abc_searchview_description_query = 2131099655;
    public static final int abc_searchview_description_search = 2131099656;
    public static final int abc_searchview_description_submit = 2131099657;
    public static final int abc_searchview_description_voice = 2131099658;
    public static final int abc_shareactionprovider_share_with = 2131099659;
    public static final int abc_shareactionprovider_share_with_application = 2131099660;
    public static final int abc_toolbar_collapse_description = 2131099779;
    /**
     * Constants initialized in their declaration are inlined into the classes that read them, so
     * changing one means recompiling every user.
     */
    public static final int action_settings = 2131099792;
    public static final int app_name = 2131099802;
    /* 忘记手势密码 */
    public static final int forget_gesture_code = 2131099820;
    public static final int hello_world = 2131099825;
    /** 重新设置手势密码 */
    public static final int reset_gesture_code;
    /* 设置手势密码 */
    public static final int set_gesture_pattern;
    /** 设置手势密码的理由 */
    public static final int set_gesture_pattern_reason = 2131099941;
    /* 设置手势解锁 */
    public static final int setup_gesture_code = 2131099947;
    /* 设置手势密码 */
    public static final int setup_gesture_pattern = 2131099948;
    /* 再次绘制 */
    public static final int setup_gesture_pattern_again = 2131099949;
    public static final int status_bar_notification_info_overflow = 2131099950;
    public static final int title_activity_gesture_edit = 2131099960;
    public static final int title_activity_gesture_verify = 2131099961;
    /* 使用其他账号登陆 */
    public static final int use_other_account_login = 2131099988;

    static {
        // Both blank finals must be assigned here exactly once. set_gesture_pattern is the prompt
        // restored when the edit screen restarts entry, so its value must name an existing string
        // resource or getString will fail.
        reset_gesture_code = 2131099927;
        set_gesture_pattern = 2131099940;
    }

}
