package qlocker.common.bg;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view for the background picture: the picture fills the view, cropped to keep its shape.
 */
public class PhotoView extends ImageView
{
	public PhotoView(Context context)
	{
		super(context);
		setScaleType(ScaleType.CENTER_CROP);
	}

	public PhotoView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setScaleType(ScaleType.CENTER_CROP);
	}
}
