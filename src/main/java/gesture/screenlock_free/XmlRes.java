/*
 * Names two int constants for XML resources.
 */
package gesture.screenlock_free;

public final class XmlRes {

	public static final int gtm_analytics = 2131099648; // 0x7f060000

	public static final int sl = 2131099649; // 0x7f060001
}
