package gesture.screenlock_free;

/**
 * Layout resource ids. The root of gesture_overlay must be a GestureOverlayView, because
 * GestureLocker casts it. Passcode is inflated into the lock root and its last added child is
 * used, so it needs one top-level view.
 */
public final class LayoutRes {

	/** @see background.xml **/
	public static final int background = 2130903040;

	/** @see connect.xml **/
	public static final int connect = 2130903041;

	public static final int dialog_color_picker = 2130903042;

	/** @see edit_battery.xml **/
	public static final int edit_battery = 2130903043;

	/** @see edit_date_time.xml **/
	public static final int edit_date_time = 2130903044;

	/** @see edit_help.xml **/
	public static final int edit_help = 2130903045;

	/** @see edit_slider.xml **/
	public static final int edit_slider = 2130903046;

	/** @see editor.xml **/
	public static final int editor = 2130903047;

	/** @see gesture.xml **/
	public static final int gesture = 2130903048;

	/** @see gesture_overlay.xml **/
	public static final int gesture_overlay = 2130903049;

	/** @see locker.xml **/
	public static final int locker = 2130903050;

	/** @see main_page.xml **/
	public static final int main_page = 2130903051;

	/** @see passcode.xml **/
	public static final int passcode = 2130903052;

	/** @see password.xml **/
	public static final int password = 2130903053;

	/** @see preference_color_widget.xml **/
	public static final int preference_color_widget = 2130903054;

	/** @see promotion_banner.xml **/
	public static final int promotion_banner = 2130903055;

	/** @see promotion_item.xml **/
	public static final int promotion_item = 2130903056;

	/** @see slider_preference_dialog.xml **/
	public static final int slider_preference_dialog = 2130903057;
}
