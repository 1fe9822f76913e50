/*
 * Builds the lock screen inside the given root view. It inflates the main page, applies the clock
 * and battery widgets, and stores the unlocker as a PagerLocker when the gesture lock is off or a
 * GestureLocker when it is on. Clock and battery updates run only while the screen is on,
 * following onScreenOn and onScreenOff, and recycle stops them and releases the sound player. The
 * unlock animation hides the unlocker's content when it starts and shows it again if cancelled.
 */
package gesture.screenlock_free;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import gesture.screenlock_free.editor.EditorActivity;

import qlocker.common.LockerBase;
import qlocker.common.LockerService;
import qlocker.common.UnlockAnimator;
import qlocker.common.animation.DefaultUnlockAnimator;
import qlocker.common.battery.BatteryController;
import qlocker.common.bg.BackgroundActivity;
import qlocker.common.bg.PhotoView;
import qlocker.common.utils.DateTimeUpdater;
import qlocker.common.utils.SoundPlayer;

public class Locker extends LockerBase
{
	private BaseLocker mUnlocker;
	private DateTimeUpdater mDateTimeUpdater;
	private BatteryController mBatteryController;
	SoundPlayer mPlayer;

	public Locker(ViewGroup rootView)
	{
		super(rootView);

		// The root's first child is cast to RelativeLayout; it holds the background and the
		// unlocker views.
		RelativeLayout contentView = (RelativeLayout)rootView.getChildAt(0);
		View mainPageRoot = View.inflate(mContext, LayoutRes.main_page, null);

		mDateTimeUpdater = EditorActivity.applyClockStyle(mainPageRoot);
		mDateTimeUpdater.start();

		mBatteryController = EditorActivity.createBatteryController(contentView);
		// The battery controller may be null, so every start and stop checks it.
		if (mBatteryController != null)
			mBatteryController.start();

		if (!SettingsActivity.isGestureEnabled(mContext))
			mUnlocker = new PagerLocker(this, contentView, mainPageRoot);
		else
			mUnlocker = new GestureLocker(this, contentView, mainPageRoot);

		// Sound
		if (SettingsSoundActivity.isSoundEnabled(mContext))
		{
			mPlayer = new SoundPlayer(mContext);

			// Avoid multiple lock sounds if restarted by system
			boolean restoreState = mContext.getSharedPreferences("ui", Context.MODE_PRIVATE).getLong("restarting_by_system", 0L) != 0L;
			if (restoreState)
			{
				SharedPreferences.Editor editor = mContext.getSharedPreferences("ui", Context.MODE_PRIVATE).edit();
				editor.putLong("restarting_by_system", 0L);
				editor.commit();
			}
			if (!restoreState)
				mPlayer.play(SettingsSoundActivity.getLockSoundUri(mContext));
		}

		// Background
		BackgroundActivity.applyBackground((PhotoView) contentView.findViewById(IdRes.background));
	}

	final void unlock()
	{
		// Asks LockerService to unlock and then plays the unlock sound. mPlayer is null when sound
		// is disabled.
		LockerService.unlock(mContext, true);

		if (mPlayer != null)
			mPlayer.play(SettingsSoundActivity.getUnlockSoundUri(mContext));
	}

	@Override
	protected void onScreenOn()
	{
		mDateTimeUpdater.start();

		if (mBatteryController != null)
			mBatteryController.start();
	}

	@Override
	protected void onScreenOff()
	{
		mDateTimeUpdater.stop();

		if (mBatteryController != null)
			mBatteryController.stop();
	}

	@Override
	public void recycle()
	{
		// Stops the same updaters as onScreenOff, then releases the player before the base class
		// recycles.
		mDateTimeUpdater.stop();

		if (mBatteryController != null)
			mBatteryController.stop();

		if (mPlayer != null)
			mPlayer.release();

		super.recycle();
	}

	@Override
	public UnlockAnimator getUnlockAnimator()
	{
		return new DefaultUnlockAnimator(this);
	}

	@Override
	public String getUnlockAnimationName()
	{
		return SettingsActivity.getUnlockAnimation(mContext);
	}

	@Override
	public void onUnlockAnimationStart()
	{
		mUnlocker.setContentVisible(false);
	}

	@Override
	public void onUnlockAnimationCancel()
	{
		mUnlocker.setContentVisible(true);
	}
}
