/*
 * Changes the time or date text size while one of four size buttons is held. onPressStart picks
 * the target view and loads its saved size from the pressed button's id. onPressRepeat applies
 * each step to that view, and onPressEnd saves the size as time_size or date_size.
 */
package gesture.screenlock_free.editor;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import gesture.screenlock_free.IdRes;

final class TextSizeStepper extends LongPressListener {

    private float textSize;
    /**
     * Set only in onPressStart, so each repeat acts on whichever view the most recent start chose.
     */
    private TextView targetView;

    final DateTimeDialog owner;
    
    TextSizeStepper(DateTimeDialog owner) {
        this.owner = owner;
    }

    @Override
    protected final void onPressStart(View v) {
        int id = v.getId();
        if (id == IdRes.time_dec || id == IdRes.time_inc) {
            targetView = (TextView) owner.activity.findViewById(IdRes.time);
            textSize = EditorPrefs.getTimeSize(owner.activity);
        } else if (id == IdRes.date_dec || id == IdRes.date_inc) {
            targetView = (TextView) owner.activity.findViewById(IdRes.date);
            textSize = EditorPrefs.getDateSize(owner.activity);
        }
    }

    @Override
    protected final void onPressRepeat(View v) {
        int id = v.getId();
        if (id == IdRes.time_inc || id == IdRes.date_inc) {
            // Each repeat adds 1 sp with no upper limit; for example, 40 becomes 41. Decreasing is
            // left to EditorPrefs.decrementSize.
            textSize += 1;
            targetView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        } else if (id == IdRes.time_dec || id == IdRes.date_dec) {
            textSize = EditorPrefs.decrementSize(textSize);
            targetView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
    }

    @Override
    protected final void onPressEnd(View v) {
        int id = v.getId();
        if (id == IdRes.time_inc || id == IdRes.time_dec) {
            EditorPrefs.putFloatPref(owner.activity, "time_size", textSize);
        } else if (id == IdRes.date_inc || id == IdRes.date_dec) {
            EditorPrefs.putFloatPref(owner.activity, "date_size", textSize);
        }
    }
}
