/*
 * Notified when dragging of a view ends, so its new position can be saved.
 */
package gesture.screenlock_free.editor;

import android.view.View;

interface DragCallback {

	void onDragEnd(View v);
}
