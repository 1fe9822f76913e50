package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the ad service's banner (outside code): shows a plain grey strip reading "Ad",
 * 50dp high, and loads no ads.
 */
public class AdView extends FrameLayout
{
	private String adUnitId;

	public AdView(Context context)
	{
		super(context);
		setBackgroundColor(Color.LTGRAY);
		TextView text = new TextView(context);
		text.setText("Ad");
		text.setTextColor(Color.DKGRAY);
		addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
	}

	public void setAdUnitId(String adUnitId)
	{
		this.adUnitId = adUnitId;
	}

	public void resume()
	{
	}

	public void pause()
	{
	}

	public void destroy()
	{
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		int height = Math.round(50 * getResources().getDisplayMetrics().density);
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
	}
}
