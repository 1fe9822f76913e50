/*
 * Feeds a ViewPager three pages, an empty view, the lock content and another empty view, and
 * listens to the pager's scrolling. PagerLocker opens on the middle page, and dragging until
 * either empty page fully shows unlocks through the owning locker. Pages are created once in the
 * constructor and reused, so instantiateItem only attaches them and destroyItem only detaches
 * them.
 */
package gesture.screenlock_free;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

final class LockPagerAdapter extends PagerAdapter implements
		ViewPager.OnPageChangeListener {

	private View[] pages = new View[3];
	final PagerLocker owner;

	public LockPagerAdapter(PagerLocker locker, View content) {
		owner = locker;
		pages[0] = new View(locker.locker.mContext);
		pages[1] = content;
		pages[2] = new View(locker.locker.mContext);
	}

	@Override
	public final Object instantiateItem(View container, int position) {
		// position ranges 0 to 2, matching getCount, so it always indexes a page built in the
		// constructor.
		final View view = pages[position];
		((ViewPager) container).addView(view, 0);
		return view;
	}

	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public final int getCount() {
		return pages.length;
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		// Identity comparison works because instantiateItem returns the page view itself as its
		// key.
		return view == object;
	}

	@Override
	public final void onPageScrolled(int position, float offset, int offsetPixels) {
		// Swiping away to either empty side page unlocks
		if (position == 0 && offset <= 0 || position == 2) {
			owner.locker.unlock();
		}
	}

	@Override
	public final void onPageSelected(int position) {
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}
}
