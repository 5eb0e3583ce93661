/*
 * Holds int IDs of views, passed to findViewById by the two gesture activities. Initialized fields
 * are compile-time constants copied into callers. The twelve fields left blank at declaration are
 * exactly the ones the activities look up; the static block assigns each of them once, so callers
 * read them from this class at run time.
 */
package com.zb.lixian.gesturepasswordlibraray;

/** 放置View的ID */
public final class ViewResIds {

    /**
     * Initialized entries cannot change without recompiling their readers, because Java inlines
     * constant variables at compile time.
     */
    public static final int action0 = 2131559133;
    public static final int action_bar = 2131558565;
    public static final int action_bar_activity_content = 2131558400;
    public static final int action_bar_container = 2131558564;
    public static final int action_bar_root = 2131558560;
    public static final int action_bar_spinner = 2131558401;
    public static final int action_bar_subtitle = 2131558537;
    public static final int action_bar_title = 2131558536;
    public static final int action_context_bar = 2131558566;
    public static final int action_divider = 2131559137;
    public static final int action_menu_divider = 2131558402;
    public static final int action_menu_presenter = 2131558403;
    public static final int action_mode_bar = 2131558562;
    public static final int action_mode_bar_stub = 2131558561;
    public static final int action_mode_close_button = 2131558538;
    public static final int action_settings = 2131559271;
    public static final int activity_chooser_view_content = 2131558539;
    public static final int alertTitle = 2131558549;
    public static final int always = 2131558488;
    public static final int beginning = 2131558485;
    public static final int buttonPanel = 2131558555;
    public static final int cancel_action = 2131559134;
    public static final int checkbox = 2131558557;
    public static final int chronometer = 2131559139;
    public static final int collapseActionView = 2131558489;
    public static final int contentPanel = 2131558550;
    public static final int custom = 2131558554;
    public static final int customPanel = 2131558553;
    public static final int decor_content_parent = 2131558563;
    public static final int default_activity_button = 2131558542;
    public static final int dialog = 2131558509;
    public static final int disableHome = 2131558467;
    public static final int dropdown = 2131558510;
    public static final int edit_query = 2131558567;
    /**
     * Cancel and reset texts of the edit screen; GestureEditActivity casts both to TextView.
     */
    public static final int edit_text_cancel;
    public static final int edit_text_reset;
    public static final int end = 2131558486;
    public static final int end_padder = 2131559144;
    public static final int expand_activities_button = 2131558540;
    public static final int expanded_menu = 2131558556;
    /**
     * Both activities find this FrameLayout and hand it to GestureLockView.setParentView.
     * findViewById returns null when the current layout lacks the ID.
     */
    public static final int gesture_container;
    public static final int gesture_tip_layout = 2131558643;
    public static final int home = 2131558405;
    public static final int homeAsUp = 2131558468;
    public static final int icon = 2131558544;
    public static final int ifRoom = 2131558490;
    public static final int image = 2131558541;
    public static final int info = 2131559143;
    public static final int line1 = 2131559138;
    public static final int line3 = 2131559141;
    public static final int listMode = 2131558464;
    public static final int list_item = 2131558543;
    /**
     * Cast to LockIndicator on the edit screen.
     */
    public static final int lock_indicator;
    public static final int media_actions = 2131559136;
    public static final int middle = 2131558487;
    public static final int multiply = 2131558512;
    public static final int never = 2131558491;
    public static final int none = 2131558469;
    public static final int normal = 2131558465;
    public static final int parentPanel = 2131558546;
    public static final int progress_circular = 2131558406;
    public static final int progress_horizontal = 2131558407;
    public static final int radio = 2131558559;
    public static final int screen = 2131558513;
    public static final int scrollView = 2131558551;
    public static final int search_badge = 2131558569;
    public static final int search_bar = 2131558568;
    public static final int search_button = 2131558570;
    public static final int search_close_btn = 2131558575;
    public static final int search_edit_frame = 2131558571;
    public static final int search_go_btn = 2131558577;
    public static final int search_mag_icon = 2131558572;
    public static final int search_plate = 2131558573;
    public static final int search_src_text = 2131558574;
    public static final int search_voice_btn = 2131558578;
    public static final int select_dialog_listview = 2131558579;
    public static final int shortcut = 2131558558;
    public static final int showCustom = 2131558470;
    public static final int showHome = 2131558471;
    public static final int showTitle = 2131558472;
    public static final int split_action_bar = 2131558457;
    public static final int src_atop = 2131558514;
    public static final int src_in = 2131558515;
    public static final int src_over = 2131558516;
    public static final int status_bar_latest_event_content = 2131559135;
    public static final int submit_area = 2131558576;
    public static final int tabMode = 2131558466;
    public static final int text = 2131559142;
    public static final int text2 = 2131559140;
    public static final int textSpacerNoButtons = 2131558552;
    /**
     * These five are TextViews. Forget, other-account and phone number belong to the verify
     * screen; tip and title are found on both screens.
     */
    public static final int text_forget_gesture;
    public static final int text_other_account;
    public static final int text_phone_number;
    public static final int text_tip;
    public static final int text_title;
    public static final int time = 2131558659;
    public static final int title = 2131558545;
    public static final int title_template = 2131558548;
    public static final int topPanel = 2131558547;
    /**
     * Looked up as a RelativeLayout on the verify screen.
     */
    public static final int top_layout;
    public static final int up = 2131558462;
    public static final int useLogo = 2131558473;
    /**
     * Looked up as an ImageView on the verify screen.
     */
    public static final int user_logo;
    /**
     * The verify screen's cancel text, distinct from edit_text_cancel, which the edit screen uses.
     */
    public static final int verify_text_cancel;
    public static final int withText = 2131558492;
    public static final int wrap_content = 2131558511;

    static {
        // Each value must be the ID of the matching view in the inflated layout. A wrong value
        // makes findViewById return null, or return a view of another type that fails the cast.
        edit_text_cancel = 2131558642;
        edit_text_reset = 2131558647;
        // Both layouts need a container with this ID for the lock view to be attached.
        gesture_container = 2131558646;
        lock_indicator = 2131558644;
        text_forget_gesture = 2131558651;
        text_other_account = 2131558652;
        text_phone_number = 2131558650;
        // text_tip and text_title are found on both screens, so both layouts need views with these
        // IDs.
        text_tip = 2131558645;
        text_title = 2131558641;
        top_layout = 2131558640;
        user_logo = 2131558649;
        verify_text_cancel = 2131558648;
    }

}
