/*
 * Stand-in for the colour picker library (outside code): a small working colour dialog, built in
 * code.
 */
package net.margaritov.preference.colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Colour dialog: hue, saturation, value and alpha bars over a preview swatch. OK hands the colour
 * to the listener (when set); Cancel drops it.
 */
public class ColorPickerDialog extends AlertDialog implements SeekBar.OnSeekBarChangeListener,
		DialogInterface.OnClickListener {

	/**
	 * Receives the colour picked in the dialog.
	 */
	public interface OnColorChangedListener {

		void onColorChanged(int colour);
	}

	private OnColorChangedListener listener;
	private int colour;
	private final View preview;
	private final SeekBar hue;
	private final SeekBar saturation;
	private final SeekBar value;
	private final SeekBar alpha;

	public ColorPickerDialog(Context context, int colour, String title) {
		super(context);
		this.colour = colour;
		float[] hsv = new float[3];
		Color.colorToHSV(colour, hsv);
		float density = context.getResources().getDisplayMetrics().density;

		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		int pad = (int) (16 * density);
		layout.setPadding(pad, pad, pad, pad);
		preview = new View(context);
		preview.setBackgroundColor(colour);
		layout.addView(preview, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density)));
		hue = addBar(layout, "Hue", 360, Math.round(hsv[0]));
		saturation = addBar(layout, "Saturation", 100, Math.round(hsv[1] * 100));
		value = addBar(layout, "Value", 100, Math.round(hsv[2] * 100));
		alpha = addBar(layout, "Alpha", 255, Color.alpha(colour));

		setTitle(title);
		setView(layout);
		setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), this);
		setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel),
				(DialogInterface.OnClickListener) null);
	}

	public void setOnColorChangedListener(OnColorChangedListener listener) {
		this.listener = listener;
	}

	private SeekBar addBar(LinearLayout layout, String label, int max, int progress) {
		TextView text = new TextView(layout.getContext());
		text.setText(label);
		layout.addView(text);
		SeekBar bar = new SeekBar(layout.getContext());
		bar.setMax(max);
		bar.setProgress(progress);
		// Set after the first progress, so the given colour is kept exactly until a bar moves.
		bar.setOnSeekBarChangeListener(this);
		layout.addView(bar);
		return bar;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		colour = Color.HSVToColor(alpha.getProgress(), new float[] { hue.getProgress(),
				saturation.getProgress() / 100f, value.getProgress() / 100f });
		preview.setBackgroundColor(colour);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (listener != null)
			listener.onColorChanged(colour);
	}
}
