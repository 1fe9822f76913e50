/*
 * Gathers int constants for color resources under readable names. Because they are static final
 * ints, each value is inlined into the classes that use it at compile time, so a changed value
 * only takes effect in classes that are recompiled. The values don't follow declaration order, so
 * look a color up by its name and never by its position in this list.
 */
package gesture.screenlock_free;

public final class ColorRes {

	public static final int common_action_bar_splitter = 2131558410;

	public static final int common_signin_btn_dark_text_default = 2131558401;

	public static final int common_signin_btn_dark_text_disabled = 2131558403;

	public static final int common_signin_btn_dark_text_focused = 2131558404;

	public static final int common_signin_btn_dark_text_pressed = 2131558402;

	public static final int common_signin_btn_default_background = 2131558409;

	public static final int common_signin_btn_light_text_default = 2131558405;

	public static final int common_signin_btn_light_text_disabled = 2131558407;

	public static final int common_signin_btn_light_text_focused = 2131558408;

	public static final int common_signin_btn_light_text_pressed = 2131558406;

	public static final int common_signin_btn_text_dark = 2131558424;

	public static final int common_signin_btn_text_light = 2131558425;

	public static final int default_gesture_color = 2131558400;

	public static final int wallet_bright_foreground_disabled_holo_light = 2131558416;

	public static final int wallet_bright_foreground_holo_dark = 2131558411;

	public static final int wallet_bright_foreground_holo_light = 2131558417;

	public static final int wallet_dim_foreground_disabled_holo_dark = 2131558413;

	public static final int wallet_dim_foreground_holo_dark = 2131558412;

	public static final int wallet_dim_foreground_inverse_disabled_holo_dark = 2131558415;

	public static final int wallet_dim_foreground_inverse_holo_dark = 2131558414;

	public static final int wallet_highlighted_text_holo_dark = 2131558421;

	public static final int wallet_highlighted_text_holo_light = 2131558420;

	public static final int wallet_hint_foreground_holo_dark = 2131558419;

	public static final int wallet_hint_foreground_holo_light = 2131558418;

	public static final int wallet_holo_blue_light = 2131558422;

	public static final int wallet_link_text_light = 2131558423;

	public static final int wallet_primary_text_holo_light = 2131558426;

	public static final int wallet_secondary_text_holo_dark = 2131558427;
}
