/*
 * Free variant of the sound settings. It wraps the screen in an ad banner during onCreate and
 * passes resume, pause and destroy on to its AdView, destroying the AdView before the superclass
 * finishes.
 */
package gesture.screenlock_free;

import com.google.android.gms.ads.AdView;

import qlocker.common.free.BannerUtils;

public class SettingsSoundActivityFree extends SettingsSoundActivity {
	private AdView adView;

	@Override
	protected final void setupAds() {
		setContentView(BannerUtils
				.wrapWithBanner(this, "YOUR_SOUND_SETTINGS_AD_UNIT_ID"));
		adView = BannerUtils.findAdView(this);
	}

	@Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
    }

    /** Called before the activity is destroyed. */
    @Override
    protected void onDestroy() {
        if (adView != null)
            adView.destroy();
        super.onDestroy();
    }
}
