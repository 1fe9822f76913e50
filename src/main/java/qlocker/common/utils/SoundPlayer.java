package qlocker.common.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;

/**
 * Plays short sounds given by Uri, one at a time, with a single reused MediaPlayer.
 */
public class SoundPlayer
{
	private final Context mContext;
	private final MediaPlayer mPlayer = new MediaPlayer();

	public SoundPlayer(Context context)
	{
		mContext = context;
	}

	/** Plays the sound; a null Uri (silence) plays nothing. A sound that cannot be read is skipped. */
	public void play(Uri uri)
	{
		if (uri == null)
			return;
		try
		{
			mPlayer.reset();
			mPlayer.setDataSource(mContext, uri);
			mPlayer.prepare();
			mPlayer.start();
		}
		catch (IOException | IllegalArgumentException | IllegalStateException | SecurityException e)
		{
			// Skipped: the next play resets the player.
		}
	}

	/** Frees the player; a sound still playing is let finish first. */
	public void release()
	{
		if (mPlayer.isPlaying())
			mPlayer.setOnCompletionListener(MediaPlayer::release);
		else
			mPlayer.release();
	}
}
