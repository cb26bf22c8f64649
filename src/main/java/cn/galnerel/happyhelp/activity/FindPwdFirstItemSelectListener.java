/*
 * Keeps FindPwdFirstActivity.countryCode in step with the spinner: each selection stores the
 * chosen item's toString() value, and clearing the selection leaves the last code unchanged.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;
import android.widget.AdapterView;

final class FindPwdFirstItemSelectListener implements AdapterView.OnItemSelectedListener {
	final FindPwdFirstActivity activity;

	FindPwdFirstItemSelectListener(FindPwdFirstActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		activity.countryCode = parent.getItemAtPosition(position).toString();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}
}
