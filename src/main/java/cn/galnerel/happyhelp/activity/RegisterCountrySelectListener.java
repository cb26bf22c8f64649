/*
 * Keeps the chosen country code on RegisterActivity and in settings each time the spinner
 * selection changes.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;
import android.widget.AdapterView;

import com.fct.android.util.LogUtil;

class RegisterCountrySelectListener implements AdapterView.OnItemSelectedListener {
	RegisterCountrySelectListener(RegisterActivity activity) {
		this.activity = activity;
	}

	final RegisterActivity activity;

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		String countrySelected = parent.getItemAtPosition(position).toString();
		// The code is the item text from index 3 on, so every item needs at least three characters
		// or substring throws.
		activity.countryCode = countrySelected.substring(3);
		activity.settings.setCountryCode(activity.countryCode);
		LogUtil.debug("RegisterActivity", activity.countryCode);
	}

	/**
	 * With nothing selected, the last stored code stays in place.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}
}
