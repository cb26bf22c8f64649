package cn.galnerel.happyhelp.activity;

import android.widget.DatePicker;

/**
 * Keeps activity.birthdayValue in step with the birthday picker, as "year-month-day" with a
 * one-based month and no zero padding (the form initDatePicker starts with).
 */
class DateChangedListener implements DatePicker.OnDateChangedListener {

	final ImproveInfoActivity activity;

	DateChangedListener(ImproveInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		activity.birthdayValue = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
	}
}
