package qlocker.common.free;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

/**
 * Puts a banner under an activity's content (free variant).
 */
public final class BannerUtils
{
	private BannerUtils()
	{
	}

	/**
	 * Takes the activity's current content out of its parent and returns a new vertical layout
	 * holding it above an AdView with the given ad unit id, ready for setContentView.
	 */
	public static View wrapWithBanner(Activity activity, String adUnitId)
	{
		ViewGroup parent = (ViewGroup) activity.findViewById(android.R.id.content);
		View content = parent.getChildAt(0);
		parent.removeView(content);

		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

		AdView adView = new AdView(activity);
		adView.setAdUnitId(adUnitId);
		layout.addView(adView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		return layout;
	}

	/** The AdView in the activity's content, or null when there is none. */
	public static AdView findAdView(Activity activity)
	{
		return findAdView((ViewGroup) activity.findViewById(android.R.id.content));
	}

	private static AdView findAdView(ViewGroup group)
	{
		for (int i = 0; i < group.getChildCount(); i++)
		{
			View child = group.getChildAt(i);
			if (child instanceof AdView)
				return (AdView) child;
			if (child instanceof ViewGroup)
			{
				AdView adView = findAdView((ViewGroup) child);
				if (adView != null)
					return adView;
			}
		}
		return null;
	}
}
