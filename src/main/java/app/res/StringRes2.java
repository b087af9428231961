/*
 * Collects string resource identifiers from the app's generated R class into one table of int
 * constants, one field per R.string entry of the same name, in blocks separated by blank lines.
 * Each field is set once when the class is loaded and holds only the ID. The text is fetched later
 * through a Context or Resources, so the language returned follows the configuration in effect at
 * that call, not at class load.
 */
package app.res;

import com.funme.lite.R;

/**
 * 字符串列表2
 */
public final class StringRes2 {

    /**
     * The value is a resource ID, not text. Methods with an int overload, such as
     * TextView.setText(int) or Toast.makeText(Context, int, int), resolve it to the string.
     * Concatenating it into a String or passing it to String.valueOf gives the decimal number
     * instead, so call getString first wherever a CharSequence is built by hand.
     */
    public static final int age_under_18 = R.string.age_under_18;
    public static final int email_link_account = R.string.email_link_account;
    public static final int friend_undo = R.string.friend_undo;
    public static final int gift_unsale = R.string.gift_unsale;
    public static final int coin_not_enough = R.string.coin_not_enough;
    public static final int login_expired_toast = R.string.login_expired_toast;
    /**
     * Like every field here, this copies the ID at class load. IDs are assigned when the app is
     * built and can change from one build to the next, so store or send the resolved text or the
     * field name, never the int.
     */
    public static final int app_name = R.string.app_name;
    /**
     * superstar_sign_up_fail_label, superstar_sign_up_fail_interval and
     * superstar_sign_up_fail_verification are three separate IDs under one prefix. None is derived
     * from another, so each needs its own string resource.
     */
    public static final int superstar_sign_up_fail_label = R.string.superstar_sign_up_fail_label;
    public static final int superstar_sign_up_fail_interval = R.string.superstar_sign_up_fail_interval;
    public static final int superstar_sign_up_fail_verification = R.string.superstar_sign_up_fail_verification;

    /**
     * Permission texts run from here through permission_goto_set. This class only holds their IDs
     * and makes no permission request. Which of them to show, and in what order, is decided by the
     * code that reads them.
     */
    public static final int request_permission = R.string.request_permission;
    public static final int permission_voice = R.string.permission_voice;
    public static final int permission_photo = R.string.permission_photo;
    public static final int permission_position = R.string.permission_position;
    public static final int permission_camera = R.string.permission_camera;
    public static final int permission_tip = R.string.permission_tip;
    public static final int permission_no_set = R.string.permission_no_set;
    /**
     * Last of the permission entries. The fields share no state, so the order of these lines has
     * no effect on their values.
     */
    public static final int permission_goto_set = R.string.permission_goto_set;

    /**
     * Error and refusal messages start here and run to account_block. Each is an independent ID,
     * so adding a case means adding both a string resource and a field here. A field whose
     * resource is missing stops the build at that line rather than failing when the message is
     * shown.
     */
    public static final int out_of_date = R.string.out_of_date;
    public static final int unknown_error = R.string.unknown_error;
    public static final int log_on_another = R.string.log_on_another;
    public static final int had_auth = R.string.had_auth;
    public static final int repeat_auth = R.string.repeat_auth;
    public static final int network_error = R.string.network_error;
    public static final int no_match_record = R.string.no_match_record;
    public static final int network_unavailable = R.string.network_unavailable;
    public static final int no_undo_chance = R.string.no_undo_chance;
    public static final int verify_code_limit = R.string.verify_code_limit;
    public static final int invalid_invite_code = R.string.invalid_invite_code;
    public static final int time_incorrect = R.string.time_incorrect;
    public static final int register_limit = R.string.register_limit;
    public static final int update_now = R.string.update_now;
    public static final int no_repeat_sign_in = R.string.no_repeat_sign_in;
    public static final int restriction_sex = R.string.restriction_sex;
    public static final int email_key_error = R.string.email_key_error;
    public static final int user_not_exist = R.string.user_not_exist;
    /**
     * Where the string behind one of these IDs contains format specifiers, read it with
     * getString(id, args...) so they are filled in. The one-argument getString returns the
     * specifiers as literal text, and supplying too few arguments for them throws at run time.
     */
    public static final int error_code = R.string.error_code;
    public static final int ip_block = R.string.ip_block;
    public static final int phone_block = R.string.phone_block;
    public static final int country_not_available = R.string.country_not_available;
    public static final int no_sign_on = R.string.no_sign_on;
    public static final int no_location_2 = R.string.no_location_2;
    public static final int not_vpn = R.string.not_vpn;
    public static final int not_support_action = R.string.not_support_action;
    /**
     * account_block closes the message block. The texts in this block and the first block are not
     * sorted by name, unlike the block that follows, so a new message may go anywhere within them.
     */
    public static final int account_block = R.string.account_block;

    /**
     * From here to the end the names carry prefixes such as abc_, common_, material_ and mtrl_.
     * They are handled exactly like the entries above, each copied from the R.string field with
     * the identical name, so the field name must match the resource name character for character.
     */
    public static final int abc_action_bar_home_description = R.string.abc_action_bar_home_description;
    public static final int abc_action_bar_up_description = R.string.abc_action_bar_up_description;
    public static final int abc_action_menu_overflow_description = R.string.abc_action_menu_overflow_description;
    public static final int abc_action_mode_done = R.string.abc_action_mode_done;
    public static final int abc_activity_chooser_view_see_all = R.string.abc_activity_chooser_view_see_all;
    public static final int abc_activitychooserview_choose_application = R.string.abc_activitychooserview_choose_application;
    public static final int abc_capital_off = R.string.abc_capital_off;
    public static final int abc_capital_on = R.string.abc_capital_on;
    public static final int abc_menu_alt_shortcut_label = R.string.abc_menu_alt_shortcut_label;
    public static final int abc_menu_ctrl_shortcut_label = R.string.abc_menu_ctrl_shortcut_label;
    public static final int abc_menu_delete_shortcut_label = R.string.abc_menu_delete_shortcut_label;
    public static final int abc_menu_enter_shortcut_label = R.string.abc_menu_enter_shortcut_label;
    public static final int abc_menu_function_shortcut_label = R.string.abc_menu_function_shortcut_label;
    public static final int abc_menu_meta_shortcut_label = R.string.abc_menu_meta_shortcut_label;
    public static final int abc_menu_shift_shortcut_label = R.string.abc_menu_shift_shortcut_label;
    public static final int abc_menu_space_shortcut_label = R.string.abc_menu_space_shortcut_label;
    public static final int abc_menu_sym_shortcut_label = R.string.abc_menu_sym_shortcut_label;
    public static final int abc_prepend_shortcut_label = R.string.abc_prepend_shortcut_label;
    public static final int abc_search_hint = R.string.abc_search_hint;
    public static final int abc_searchview_description_clear = R.string.abc_searchview_description_clear;
    public static final int abc_searchview_description_query = R.string.abc_searchview_description_query;
    public static final int abc_searchview_description_search = R.string.abc_searchview_description_search;
    public static final int abc_searchview_description_submit = R.string.abc_searchview_description_submit;
    public static final int abc_searchview_description_voice = R.string.abc_searchview_description_voice;
    public static final int abc_shareactionprovider_share_with = R.string.abc_shareactionprovider_share_with;
    public static final int abc_shareactionprovider_share_with_application = R.string.abc_shareactionprovider_share_with_application;
    public static final int abc_toolbar_collapse_description = R.string.abc_toolbar_collapse_description;
    public static final int appbar_scrolling_view_behavior = R.string.appbar_scrolling_view_behavior;
    public static final int bottom_sheet_behavior = R.string.bottom_sheet_behavior;
    public static final int bottomsheet_action_expand_halfway = R.string.bottomsheet_action_expand_halfway;
    /**
     * This block is in alphabetical order by name, from abc_action_bar_home_description to
     * upload_fail. Keeping that order when inserting makes it easy to spot a duplicate, and a
     * duplicate field name does not compile. Resources.getString throws
     * Resources.NotFoundException for an ID the given Resources cannot resolve, so resolve these
     * through a Context of this app.
     */
    public static final int cancel = R.string.cancel;
    public static final int character_counter_content_description = R.string.character_counter_content_description;
    public static final int character_counter_overflowed_content_description = R.string.character_counter_overflowed_content_description;
    public static final int character_counter_pattern = R.string.character_counter_pattern;
    public static final int chip_text = R.string.chip_text;
    public static final int clear_text_end_icon_content_description = R.string.clear_text_end_icon_content_description;
    public static final int common_google_play_services_enable_button = R.string.common_google_play_services_enable_button;
    public static final int common_google_play_services_enable_text = R.string.common_google_play_services_enable_text;
    public static final int common_google_play_services_enable_title = R.string.common_google_play_services_enable_title;
    public static final int common_google_play_services_install_button = R.string.common_google_play_services_install_button;
    public static final int common_google_play_services_install_text = R.string.common_google_play_services_install_text;
    public static final int common_google_play_services_install_title = R.string.common_google_play_services_install_title;
    public static final int common_google_play_services_notification_channel_name = R.string.common_google_play_services_notification_channel_name;
    public static final int common_google_play_services_notification_ticker = R.string.common_google_play_services_notification_ticker;
    public static final int common_google_play_services_unknown_issue = R.string.common_google_play_services_unknown_issue;
    public static final int common_google_play_services_unsupported_text = R.string.common_google_play_services_unsupported_text;
    public static final int common_google_play_services_update_button = R.string.common_google_play_services_update_button;
    public static final int common_google_play_services_update_text = R.string.common_google_play_services_update_text;
    public static final int common_google_play_services_update_title = R.string.common_google_play_services_update_title;
    public static final int common_google_play_services_updating_text = R.string.common_google_play_services_updating_text;
    public static final int common_google_play_services_wear_update_text = R.string.common_google_play_services_wear_update_text;
    public static final int common_open_on_phone = R.string.common_open_on_phone;
    public static final int common_signin_button_text = R.string.common_signin_button_text;
    public static final int common_signin_button_text_long = R.string.common_signin_button_text_long;
    public static final int error_icon_content_description = R.string.error_icon_content_description;
    public static final int exposed_dropdown_menu_content_description = R.string.exposed_dropdown_menu_content_description;
    public static final int fab_transformation_scrim_behavior = R.string.fab_transformation_scrim_behavior;
    public static final int fab_transformation_sheet_behavior = R.string.fab_transformation_sheet_behavior;
    public static final int fcm_fallback_notification_channel_label = R.string.fcm_fallback_notification_channel_label;
    public static final int hide_bottom_view_on_scroll_behavior = R.string.hide_bottom_view_on_scroll_behavior;
    public static final int icon_content_description = R.string.icon_content_description;
    public static final int item_view_role_description = R.string.item_view_role_description;
    /**
     * The material_ fields follow. Like every entry they are plain static values fixed at class
     * load, so reading one costs only a field access, and a Context is needed only when the text
     * itself is wanted.
     */
    public static final int material_clock_display_divider = R.string.material_clock_display_divider;
    public static final int material_clock_toggle_content_description = R.string.material_clock_toggle_content_description;
    public static final int material_hour_selection = R.string.material_hour_selection;
    public static final int material_hour_suffix = R.string.material_hour_suffix;
    public static final int material_minute_selection = R.string.material_minute_selection;
    public static final int material_minute_suffix = R.string.material_minute_suffix;
    public static final int material_motion_easing_accelerated = R.string.material_motion_easing_accelerated;
    public static final int material_motion_easing_decelerated = R.string.material_motion_easing_decelerated;
    public static final int material_motion_easing_emphasized = R.string.material_motion_easing_emphasized;
    public static final int material_motion_easing_linear = R.string.material_motion_easing_linear;
    public static final int material_motion_easing_standard = R.string.material_motion_easing_standard;
    public static final int material_slider_range_end = R.string.material_slider_range_end;
    public static final int material_slider_range_start = R.string.material_slider_range_start;
    public static final int material_timepicker_am = R.string.material_timepicker_am;
    public static final int material_timepicker_clock_mode_description = R.string.material_timepicker_clock_mode_description;
    public static final int material_timepicker_hour = R.string.material_timepicker_hour;
    public static final int material_timepicker_minute = R.string.material_timepicker_minute;
    public static final int material_timepicker_pm = R.string.material_timepicker_pm;
    public static final int material_timepicker_select_time = R.string.material_timepicker_select_time;
    public static final int material_timepicker_text_input_mode_description = R.string.material_timepicker_text_input_mode_description;
    /**
     * The mtrl_ entries run from here to mtrl_picker_toggle_to_year_selection. The prefix groups
     * them by name only, and nothing in this class ties them to any widget.
     */
    public static final int mtrl_badge_numberless_content_description = R.string.mtrl_badge_numberless_content_description;
    public static final int mtrl_chip_close_icon_content_description = R.string.mtrl_chip_close_icon_content_description;
    public static final int mtrl_exceed_max_badge_number_content_description = R.string.mtrl_exceed_max_badge_number_content_description;
    public static final int mtrl_exceed_max_badge_number_suffix = R.string.mtrl_exceed_max_badge_number_suffix;
    public static final int mtrl_picker_a11y_next_month = R.string.mtrl_picker_a11y_next_month;
    public static final int mtrl_picker_a11y_prev_month = R.string.mtrl_picker_a11y_prev_month;
    public static final int mtrl_picker_announce_current_selection = R.string.mtrl_picker_announce_current_selection;
    public static final int mtrl_picker_cancel = R.string.mtrl_picker_cancel;
    public static final int mtrl_picker_confirm = R.string.mtrl_picker_confirm;
    public static final int mtrl_picker_date_header_selected = R.string.mtrl_picker_date_header_selected;
    public static final int mtrl_picker_date_header_title = R.string.mtrl_picker_date_header_title;
    public static final int mtrl_picker_date_header_unselected = R.string.mtrl_picker_date_header_unselected;
    public static final int mtrl_picker_day_of_week_column_header = R.string.mtrl_picker_day_of_week_column_header;
    public static final int mtrl_picker_invalid_format = R.string.mtrl_picker_invalid_format;
    public static final int mtrl_picker_invalid_format_example = R.string.mtrl_picker_invalid_format_example;
    public static final int mtrl_picker_invalid_format_use = R.string.mtrl_picker_invalid_format_use;
    public static final int mtrl_picker_invalid_range = R.string.mtrl_picker_invalid_range;
    public static final int mtrl_picker_navigate_to_year_description = R.string.mtrl_picker_navigate_to_year_description;
    public static final int mtrl_picker_out_of_range = R.string.mtrl_picker_out_of_range;
    public static final int mtrl_picker_range_header_only_end_selected = R.string.mtrl_picker_range_header_only_end_selected;
    public static final int mtrl_picker_range_header_only_start_selected = R.string.mtrl_picker_range_header_only_start_selected;
    public static final int mtrl_picker_range_header_selected = R.string.mtrl_picker_range_header_selected;
    public static final int mtrl_picker_range_header_title = R.string.mtrl_picker_range_header_title;
    public static final int mtrl_picker_range_header_unselected = R.string.mtrl_picker_range_header_unselected;
    public static final int mtrl_picker_save = R.string.mtrl_picker_save;
    public static final int mtrl_picker_text_input_date_hint = R.string.mtrl_picker_text_input_date_hint;
    public static final int mtrl_picker_text_input_date_range_end_hint = R.string.mtrl_picker_text_input_date_range_end_hint;
    public static final int mtrl_picker_text_input_date_range_start_hint = R.string.mtrl_picker_text_input_date_range_start_hint;
    public static final int mtrl_picker_text_input_day_abbr = R.string.mtrl_picker_text_input_day_abbr;
    public static final int mtrl_picker_text_input_month_abbr = R.string.mtrl_picker_text_input_month_abbr;
    public static final int mtrl_picker_text_input_year_abbr = R.string.mtrl_picker_text_input_year_abbr;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = R.string.mtrl_picker_toggle_to_calendar_input_mode;
    public static final int mtrl_picker_toggle_to_day_selection = R.string.mtrl_picker_toggle_to_day_selection;
    public static final int mtrl_picker_toggle_to_text_input_mode = R.string.mtrl_picker_toggle_to_text_input_mode;
    public static final int mtrl_picker_toggle_to_year_selection = R.string.mtrl_picker_toggle_to_year_selection;
    /**
     * network_error_check and no_network sort here by name but are distinct resources from
     * network_error and network_unavailable in the error block above. Each gets its own ID, so
     * comparing two fields with == tells whether they name the same resource, not whether their
     * texts read alike.
     */
    public static final int network_error_check = R.string.network_error_check;
    public static final int no_network = R.string.no_network;
    public static final int ok = R.string.ok;
    public static final int password_toggle_content_description = R.string.password_toggle_content_description;
    public static final int path_password_eye = R.string.path_password_eye;
    public static final int path_password_eye_mask_strike_through = R.string.path_password_eye_mask_strike_through;
    public static final int path_password_eye_mask_visible = R.string.path_password_eye_mask_visible;
    public static final int path_password_strike_through = R.string.path_password_strike_through;
    public static final int search_menu_title = R.string.search_menu_title;
    public static final int status_bar_notification_info_overflow = R.string.status_bar_notification_info_overflow;
    /**
     * Last entry. A new string ID is added as one more line in this same form, in alphabetical
     * order within this block. Because each field reads R directly, a typo in the resource name is
     * caught by the compiler.
     */
    public static final int upload_fail = R.string.upload_fail;

}
