package gesture.screenlock_free;

/**
 * Resource ids used by the two names below. Each value must match the packaged resources.
 */
public final class MiscRes {

	public static final int editor = 2131689472;

	public static final int main = 2131689473;
}
