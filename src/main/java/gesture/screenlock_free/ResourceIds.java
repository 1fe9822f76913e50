/*
 * Maps 83 names to int ids as public static final constants, listed by name rather than by value.
 * Each is a compile-time constant, so code that reads one gets the number copied in when it is
 * compiled, and a changed value only reaches callers that are rebuilt.
 */
package gesture.screenlock_free;

/**
 * The values are all distinct and fill the range 2131165184 to 2131165266 with no gaps. Their
 * order by value differs from the listing: accept is 2131165224, press_color_to_apply is the
 * lowest and com_crashlytics_android_build_id is the highest.
 */
public final class ResourceIds {
    public static final int accept = 2131165224;
    public static final int add_password = 2131165199;
    public static final int app_name = 2131165185;
    /**
     * The two auth_ entries hold 2131165228 and 2131165229. They come directly after the block
     * from 2131165184 to 2131165227, which holds every entry without an auth_, cast_, com_,
     * common_ or wallet_ prefix.
     */
    public static final int auth_google_play_services_client_facebook_display_name = 2131165229;
    public static final int auth_google_play_services_client_google_display_name = 2131165228;
    /**
     * The three cast_notification_ entries, 2131165232 to 2131165234, are the only entries inside
     * the span used by the common_ entries.
     */
    public static final int cast_notification_connected_message = 2131165233;
    public static final int cast_notification_connecting_message = 2131165232;
    public static final int cast_notification_disconnect = 2131165234;
    public static final int change_background = 2131165206;
    public static final int change_gesture = 2131165198;
    public static final int change_password = 2131165200;
    public static final int com_crashlytics_android_build_id = 2131165266;
    /**
     * The common_ entries take every value from 2131165230 to 2131165264 except the three cast_
     * values, so they form one span with a three-value hole.
     */
    public static final int common_android_wear_notification_needs_update_text = 2131165237;
    public static final int common_android_wear_update_text = 2131165250;
    public static final int common_android_wear_update_title = 2131165248;
    public static final int common_google_play_services_api_unavailable_text = 2131165262;
    public static final int common_google_play_services_enable_button = 2131165246;
    public static final int common_google_play_services_enable_text = 2131165245;
    public static final int common_google_play_services_enable_title = 2131165244;
    public static final int common_google_play_services_error_notification_requested_by_msg = 2131165239;
    public static final int common_google_play_services_install_button = 2131165243;
    public static final int common_google_play_services_install_text_phone = 2131165241;
    public static final int common_google_play_services_install_text_tablet = 2131165242;
    public static final int common_google_play_services_install_title = 2131165240;
    public static final int common_google_play_services_invalid_account_text = 2131165256;
    public static final int common_google_play_services_invalid_account_title = 2131165255;
    public static final int common_google_play_services_needs_enabling_title = 2131165238;
    public static final int common_google_play_services_network_error_text = 2131165254;
    public static final int common_google_play_services_network_error_title = 2131165253;
    public static final int common_google_play_services_notification_needs_update_title = 2131165236;
    public static final int common_google_play_services_notification_ticker = 2131165235;
    public static final int common_google_play_services_sign_in_failed_text = 2131165264;
    public static final int common_google_play_services_sign_in_failed_title = 2131165263;
    public static final int common_google_play_services_unknown_issue = 2131165257;
    public static final int common_google_play_services_unsupported_text = 2131165259;
    public static final int common_google_play_services_unsupported_title = 2131165258;
    public static final int common_google_play_services_update_button = 2131165260;
    public static final int common_google_play_services_update_text = 2131165249;
    public static final int common_google_play_services_update_title = 2131165247;
    public static final int common_google_play_services_updating_text = 2131165252;
    public static final int common_google_play_services_updating_title = 2131165251;
    public static final int common_open_on_phone = 2131165261;
    public static final int common_signin_button_text = 2131165230;
    public static final int common_signin_button_text_long = 2131165231;
    public static final int connect = 2131165221;
    public static final int create_calendar_message = 2131165227;
    public static final int create_calendar_title = 2131165226;
    public static final int date_color = 2131165216;
    public static final int decline = 2131165225;
    public static final int default_lock_delay = 2131165193;
    public static final int default_slider_message_gesture = 2131165220;
    public static final int default_slider_message_slide = 2131165219;
    public static final int default_unlock_animation = 2131165194;
    public static final int enable_gesture = 2131165197;
    public static final int enable_locker = 2131165195;
    public static final int enable_sound = 2131165208;
    public static final int error_sound = 2131165211;
    public static final int feedback_email = 2131165186;
    public static final int gesture_color = 2131165204;
    public static final int keypad_icon = 2131165201;
    public static final int keypad_icon_summary_off = 2131165203;
    public static final int keypad_icon_summary_on = 2131165202;
    public static final int lock_sound = 2131165209;
    public static final int lock_sound_key = 2131165191;
    public static final int locker = 2131165188;
    public static final int multiprocess_preferences_authority = 2131165190;
    public static final int overlay_service = 2131165187;
    public static final int press_color_to_apply = 2131165184;
    public static final int preview = 2131165196;
    public static final int share_message = 2131165189;
    public static final int show_gesture = 2131165205;
    public static final int slider_color = 2131165218;
    public static final int slider_message = 2131165217;
    public static final int sound_settings = 2131165207;
    public static final int store_picture_message = 2131165223;
    public static final int store_picture_title = 2131165222;
    public static final int tds = 2131165213;
    public static final int time_color = 2131165215;
    public static final int time_format = 2131165214;
    public static final int unlock_animation = 2131165212;
    public static final int unlock_sound = 2131165210;
    public static final int unlock_sound_key = 2131165192;
    /**
     * This entry and com_crashlytics_android_build_id hold the two highest values, 2131165265 and
     * 2131165266.
     */
    public static final int wallet_buy_button_place_holder = 2131165265;
}
