/*
 * Forwards popup menu item clicks to EditorActivity.dispatchMenuItem, and reports each click as
 * handled by returning true.
 */
package gesture.screenlock_free.editor;

import android.annotation.SuppressLint;
import android.view.MenuItem;
import android.widget.PopupMenu;

@SuppressLint("NewApi")
final class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
	final EditorActivity activity;

	MenuItemClickListener(EditorActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		EditorActivity.dispatchMenuItem(activity, item);
		return true;
	}
}
