/*
 * Puts the lock content on the middle page of a ViewPager in root, and LockPagerAdapter unlocks
 * when the user swipes off it. Hiding the content removes no views; it installs a touch listener
 * that consumes every touch so the pager can't move. Showing it again removes that listener and
 * snaps back to the middle page.
 */
package gesture.screenlock_free;

import android.annotation.SuppressLint;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

final class PagerLocker extends BaseLocker implements View.OnTouchListener {

	private ViewPager pager;

	PagerLocker(Locker locker, ViewGroup root, View content) {
		super(locker);
		pager = new ViewPager(locker.mContext);
		final LockPagerAdapter adapter = new LockPagerAdapter(this, content);
		pager.setAdapter(adapter);
		// Opens without animation on the content page. The adapter also acts as the page-change
		// listener, so swipes reach its unlock check.
		pager.setCurrentItem(1, false);
		pager.setOnPageChangeListener(adapter);
		root.addView(pager);
	}

	@Override
	final void setContentVisible(boolean visible) {
		if (visible) {
			pager.setOnTouchListener(null);
			pager.setCurrentItem(1, false);
		} else {
			// Swallow all touches so the pager cannot be swiped
			pager.setOnTouchListener(this);
		}
	}

	@Override
	@SuppressLint("ClickableViewAccessibility")
	public final boolean onTouch(View v, MotionEvent event) {
		// Returning true consumes each event, so the ViewPager never sees a swipe while content is
		// hidden.
		return true;
	}

}
