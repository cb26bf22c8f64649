package cn.galnerel.happyhelp.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shown while a voice is recorded (AudioController drives it): the seconds recorded and a volume
 * meter of five bars.
 */
public class RecordDialog extends Dialog {
	private static final int LEVELS = 5;
	private final TextView timeView;
	private final TextView[] bars = new TextView[LEVELS];

	public RecordDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		float density = context.getResources().getDisplayMetrics().density;
		int pad = (int) (16 * density);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		layout.setPadding(pad, pad, pad, pad);
		GradientDrawable background = new GradientDrawable();
		background.setColor(0xCC000000);
		background.setCornerRadius(pad / 2);
		layout.setBackgroundDrawable(background);
		LinearLayout meter = new LinearLayout(context);
		meter.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		for (int i = 0; i < LEVELS; i++) {
			bars[i] = new TextView(context);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (8 * density), (int) ((8 + 8 * i) * density));
			params.setMargins((int) (2 * density), 0, (int) (2 * density), 0);
			meter.addView(bars[i], params);
		}
		layout.addView(meter);
		timeView = new TextView(context);
		timeView.setTextColor(Color.WHITE);
		timeView.setPadding(0, pad / 2, 0, 0);
		layout.addView(timeView);
		setContentView(layout);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setCanceledOnTouchOutside(false);
		setVolumeLevel(1);
		setTime(0);
	}

	/** level 1..5: that many bars lit. */
	public void setVolumeLevel(int level) {
		for (int i = 0; i < LEVELS; i++) {
			bars[i].setBackgroundColor(i < level ? Color.WHITE : Color.DKGRAY);
		}
	}

	public void setTime(int seconds) {
		timeView.setText(seconds + "''");
	}

	public void setTextColor(int color) {
		timeView.setTextColor(color);
	}
}
