package qlocker.common.bg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import gesture.screenlock_free.IdRes;
import gesture.screenlock_free.LayoutRes;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Lets the user pick the background picture. A private copy of the picked image is kept in the
 * app's files and shown in the preview; applyBackground shows it on the other screens.
 */
public class BackgroundActivity extends Activity implements View.OnClickListener
{
	private static final int REQUEST_PICK = 1;

	private PhotoView preview;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.background);

		preview = (PhotoView) findViewById(IdRes.background);
		applyBackground(preview);
		findViewById(IdRes.set_background).setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		startActivityForResult(intent, REQUEST_PICK);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (requestCode != REQUEST_PICK || resultCode != RESULT_OK || data == null || data.getData() == null)
			return;

		// Copied to a temporary file first, so a failed copy keeps the previous picture.
		File file = getFile(this);
		File tmp = new File(file.getPath() + ".tmp");
		try (InputStream in = getContentResolver().openInputStream(data.getData());
				OutputStream out = new FileOutputStream(tmp))
		{
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0)
				out.write(buffer, 0, n);
		}
		catch (IOException e)
		{
			tmp.delete();
			return;
		}
		tmp.renameTo(file);
		applyBackground(preview);
	}

	/**
	 * Shows the kept picture in the view, scaled down near the screen's size. Without a picked
	 * picture the view keeps its default look.
	 */
	public static void applyBackground(PhotoView view)
	{
		File file = getFile(view.getContext());
		if (!file.exists())
			return;

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getPath(), options);
		DisplayMetrics metrics = view.getResources().getDisplayMetrics();
		int sample = 1;
		while (options.outWidth / (sample * 2) >= metrics.widthPixels
				&& options.outHeight / (sample * 2) >= metrics.heightPixels)
			sample *= 2;

		options = new BitmapFactory.Options();
		options.inSampleSize = sample;
		view.setImageBitmap(BitmapFactory.decodeFile(file.getPath(), options));
	}

	private static File getFile(Context context)
	{
		return new File(context.getFilesDir(), "background");
	}
}
