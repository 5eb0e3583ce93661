/*
 * Holds int constants naming drawable resources: a long run of abc_ entries, back-button states,
 * gesture node states, lock pattern node states, a launcher icon, a title-bar selector and a user
 * logo. Most fields get their value where they are declared, which makes them compile-time
 * constants that the compiler copies into every class that reads them. The five gesture_node_ and
 * lock_pattern_node_ fields are blank finals set in the static block, so readers fetch them from
 * this class at run time, after it is initialized.
 */
package com.zb.lixian.gesturepasswordlibraray;

/** 放置Drawable的ID */
public final class DrawableResIds {

    /**
     * Each field initialized in its declaration is a constant variable. Changing its number means
     * recompiling every class that reads it, because those classes carry their own inlined copy of
     * the value.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2130837504;
    public static final int abc_btn_borderless_material = 2130837505;
    public static final int abc_btn_check_material = 2130837506;
    public static final int abc_btn_check_to_on_mtrl_000 = 2130837507;
    public static final int abc_btn_check_to_on_mtrl_015 = 2130837508;
    public static final int abc_btn_default_mtrl_shape = 2130837509;
    public static final int abc_btn_radio_material = 2130837510;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2130837511;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2130837512;
    public static final int abc_btn_rating_star_off_mtrl_alpha = 2130837513;
    public static final int abc_btn_rating_star_on_mtrl_alpha = 2130837514;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2130837515;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2130837516;
    public static final int abc_cab_background_internal_bg = 2130837517;
    public static final int abc_cab_background_top_material = 2130837518;
    public static final int abc_cab_background_top_mtrl_alpha = 2130837519;
    public static final int abc_dialog_material_background_dark = 2130837520;
    public static final int abc_dialog_material_background_light = 2130837521;
    public static final int abc_edit_text_material = 2130837522;
    public static final int abc_ic_ab_back_mtrl_am_alpha = 2130837523;
    public static final int abc_ic_clear_mtrl_alpha = 2130837524;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2130837525;
    public static final int abc_ic_go_search_api_mtrl_alpha = 2130837526;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2130837527;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2130837528;
    public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 2130837529;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2130837530;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2130837531;
    public static final int abc_ic_menu_share_mtrl_alpha = 2130837532;
    public static final int abc_ic_search_api_mtrl_alpha = 2130837533;
    public static final int abc_ic_voice_search_api_mtrl_alpha = 2130837534;
    public static final int abc_item_background_holo_dark = 2130837535;
    public static final int abc_item_background_holo_light = 2130837536;
    public static final int abc_list_divider_mtrl_alpha = 2130837537;
    public static final int abc_list_focused_holo = 2130837538;
    public static final int abc_list_longpressed_holo = 2130837539;
    public static final int abc_list_pressed_holo_dark = 2130837540;
    public static final int abc_list_pressed_holo_light = 2130837541;
    public static final int abc_list_selector_background_transition_holo_dark = 2130837542;
    public static final int abc_list_selector_background_transition_holo_light = 2130837543;
    public static final int abc_list_selector_disabled_holo_dark = 2130837544;
    public static final int abc_list_selector_disabled_holo_light = 2130837545;
    public static final int abc_list_selector_holo_dark = 2130837546;
    public static final int abc_list_selector_holo_light = 2130837547;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2130837548;
    public static final int abc_popup_background_mtrl_mult = 2130837549;
    public static final int abc_ratingbar_full_material = 2130837550;
    public static final int abc_spinner_mtrl_am_alpha = 2130837551;
    public static final int abc_spinner_textfield_background_material = 2130837552;
    public static final int abc_switch_thumb_material = 2130837553;
    public static final int abc_switch_track_mtrl_alpha = 2130837554;
    public static final int abc_tab_indicator_material = 2130837555;
    public static final int abc_tab_indicator_mtrl_alpha = 2130837556;
    public static final int abc_text_cursor_mtrl_alpha = 2130837557;
    public static final int abc_textfield_activated_mtrl_alpha = 2130837558;
    public static final int abc_textfield_default_mtrl_alpha = 2130837559;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2130837560;
    public static final int abc_textfield_search_default_mtrl_alpha = 2130837561;
    public static final int abc_textfield_search_material = 2130837562;
    public static final int btn_back_normal = 2130837598;
    public static final int btn_back_pressed = 2130837599;
    /**
     * These are declared without a value. Java requires each blank final to be assigned exactly
     * once in the static initializer, or the class fails to compile.
     */
    public static final int gesture_node_normal;
    public static final int gesture_node_pressed;
    public static final int gesture_node_wrong;
    /**
     * ic_launcher sits between the gesture node and lock pattern node entries but, unlike them, is
     * a compile-time constant.
     */
    public static final int ic_launcher = 2130837668;
    /** 指示器未画出 */
    public static final int lock_pattern_node_normal;
    /** 指示器进行画 */
    public static final int lock_pattern_node_pressed;
    public static final int notification_template_icon_bg = 2130838104;
    public static final int titlebar_back_selector = 2130837943;
    public static final int user_logo = 2130838079;

    static {
        // Because these assignments run in the static initializer, the fields are not constant
        // expressions. They cannot serve as switch case labels, and other classes read the value
        // from here rather than from an inlined copy.
        gesture_node_normal = 2130837657;
        gesture_node_pressed = 2130837658;
        gesture_node_wrong = 2130837659;
        // The two lock pattern node values are assigned alongside the three gesture node values.
        // Any new blank final added above needs its own assignment in this block too.
        lock_pattern_node_normal = 2130837689;
        lock_pattern_node_pressed = 2130837690;
    }

}
