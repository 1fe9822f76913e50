/*
 * Names three int constants for animation resources; as compile-time constants, their values are
 * copied into any class that reads them.
 */
package gesture.screenlock_free;

public final class AnimRes {

	public static final int promotion_push_up_in = 2130968576;
	public static final int promotion_push_up_out = 2130968577;
	/** @see shake.xml **/
	public static final int shake = 2130968578;
}
