/*
 * Base for an untitled, undimmed dialog that edits an on-screen view. Subclasses supply the
 * content view, which the user can drag up and down. While the dialog is shown, the anchor view
 * gets a highlight background. The window sits just below the anchor, or above it when more room
 * lies above. Dismissing the dialog removes the highlight.
 */
package gesture.screenlock_free.editor;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import gesture.screenlock_free.R;
import qlocker.common.utils.PrefUtils;

public abstract class SliderDialog extends Dialog implements
		DialogInterface.OnDismissListener, DialogInterface.OnShowListener {
	View anchorView;

	public SliderDialog(Context context, View view) {
		super(context);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		setCanceledOnTouchOutside(true);
		setOnShowListener(this);
		setOnDismissListener(this);
		// The anchor may be null. The dialog then shows no highlight and keeps its default
		// placement.
		anchorView = view;
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		View dialogView = createContentView();
		dialogView.setOnTouchListener(new DialogDragListener(this));
		setContentView(dialogView);

		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
		// Full screen width, with the height fitted to the content.
		lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		getWindow().setAttributes(lp);
	}

	protected abstract View createContentView();

	@Override
	public void onShow(DialogInterface dialog) {
		setHighlight(anchorView, true);
		if (anchorView != null) {
			getWindow().setGravity(Gravity.TOP);
			WindowManager.LayoutParams l = getWindow().getAttributes();
			// Show below the anchor when there is enough room, otherwise above it
			if (((View) anchorView.getParent()).getHeight() - anchorView.getBottom() >= anchorView
					.getTop()) {
				l.y = anchorView.getBottom();
			} else {
				// Subtracting the dialog's own height lines its bottom edge up with the anchor's
				// top.
				l.y = anchorView.getTop()
						- getWindow().getDecorView().getHeight();
			}

			// From KitKat on, or from Jelly Bean when the show_status_bar preference is false, y
			// is reduced by the platform's status bar height.
			if (Build.VERSION_CODES.KITKAT <= Build.VERSION.SDK_INT ||
					Build.VERSION_CODES.JELLY_BEAN <= Build.VERSION.SDK_INT &&
					!PrefUtils.getBoolean(getContext(), "show_status_bar", true)) {
				int statusBarHeight = 0;
				Resources res = getContext().getResources();
				int statusBarHeightId = res.getIdentifier("status_bar_height",
						"dimen", "android");
				// getIdentifier returns 0 when the dimen does not exist, and the offset then stays
				// 0.
				if (statusBarHeightId > 0)
					statusBarHeight = res
							.getDimensionPixelSize(statusBarHeightId);
				l.y -= statusBarHeight;
			}
			getWindow().setAttributes(l);
		}
	}

	public static void setHighlight(View v, boolean onOff) {
		if (v != null)
			if (onOff)
				v.setBackgroundResource(R.drawable.highlight);
			else
				v.setBackgroundColor(Color.TRANSPARENT);
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		setHighlight(anchorView, false);
	}
}
