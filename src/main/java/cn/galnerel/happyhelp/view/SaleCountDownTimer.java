/*
 * Counts down on a TextView in one of three modes chosen by setState: time left in a sale, time
 * until a sale starts, or a resend countdown. Sale modes end by showing a finished label and
 * sending a local broadcast with action cn.galnerel.happyhelp.Sale and extra SaleTimer=over;
 * resend mode re-enables the view. Any other state, including the default 0, leaves the view
 * untouched.
 */
package cn.galnerel.happyhelp.view;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.TextView;

public class SaleCountDownTimer extends CountDownTimer {

	private TextView textView;
	private Context context;
	private int state;

	public SaleCountDownTimer(Context context, long countDownInterval,
			long seconds, TextView textView) {
		// CountDownTimer takes the total length first and the tick interval second, both in
		// milliseconds, so this constructor's second parameter is the total and its third is the
		// interval.
		super(countDownInterval, seconds);
		this.context = context;
		this.textView = textView;
	}

	@Override
	public void onTick(long seconds) {
		if (state == 1) {
			textView.setText("拍卖剩时:" + formatDuration((int) (seconds / 1000),
					true));
		} else if (state == 2) {
			textView.setText("起拍时间:" + formatDuration((int) (seconds / 1000),
					true));
		} else if (state == 3) {
			// Keeps the view disabled while counting so it cannot be tapped.
			textView.setEnabled(false);
			textView.setText(seconds / 1000 + "秒后重发");
		}
	}

	@Override
	public void onFinish() {
		if (state == 1 || state == 2) {
			textView.setText("已结束");
			textView.setEnabled(true);
			Intent intent = new Intent();
			intent.setAction("cn.galnerel.happyhelp.Sale");
			intent.putExtra("SaleTimer", "over");
			LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
		} else if (state == 3) {
			textView.setEnabled(true);
			textView.setText("重发");
		}
	}

	public void setState(int state) {
		this.state = state;
	}

	/**
	 * Formats whole seconds with day, hour, minute and second markers and drops the smaller units
	 * once days appear. For example, 90061 gives "1天1时", 86400 gives "1天", 3725 gives "1时2分5秒" and
	 * 45 gives "00分45秒".
	 */
	public String formatDuration(long time, boolean c) {
		StringBuilder ret = new StringBuilder();
		long day = time / 86400;
		long hour = time % 86400 / 3600;
		long minute = time % 86400 % 3600 / 60;
		long second = time % 86400 % 3600 % 60;
		if (day != 0L) {
			if (0L != hour) {
				ret.append(day + "天" + hour + "时");
			} else {
				ret.append(day + "天");
			}
		} else {
			if (hour != 0L) {
				ret.append(hour + "时" + minute + "分" + second + "秒");
			} else {
				if (minute != 0L) {
					ret.append(minute + "分" + second + "秒");
				} else {
					ret.append("00分" + second + "秒");
				}
			}
		}
		return ret.toString().trim();
	}
}
