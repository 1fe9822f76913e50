/*
 * Free variant of the settings screen. It wraps the preferences in an ad banner and passes resume,
 * pause and destroy on to the banner's AdView. It also opens the free sound settings and adds a
 * menu item that opens the pro version.
 */
package gesture.screenlock_free;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.gms.ads.AdView;
import com.util.AppUtils;

import qlocker.common.free.BannerUtils;

public class SettingsActivityFree extends SettingsActivity
{
	private AdView adView;

	@Override
	protected final void setupAds()
	{
		// Runs from SettingsActivity.onCreate after the preferences are added; each lifecycle
		// method checks adView for null before using it.
		setContentView(BannerUtils.wrapWithBanner(this, "YOUR_SETTINGS_AD_UNIT_ID"));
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
        // The AdView is destroyed before the superclass tears down the activity.
        if (adView != null)
            adView.destroy();
        super.onDestroy();
    }

    @Override
	protected final void openSoundSettings()
	{
		Intent intent = new Intent(this, SettingsSoundActivityFree.class);
		startActivity(intent);
	}
    
    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
    
    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
    	int id = item.getItemId();
		if (id == R.id.pro) {
			// Every menu selection is reported as handled, but only the pro item does anything.
			AppUtils.openProVersion("gesture.screenlock_free", this);
		}

		return true;
	}
}
