/*
 * Holds two int ids, settings and settings_sound, as compile-time constants.
 */
package gesture.screenlock_free;

public final class SettingsIds {
    public static final int settings = 2131034112;
    public static final int settings_sound = 2131034113;
}
