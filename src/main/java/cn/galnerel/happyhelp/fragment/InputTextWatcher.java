/*
 * Keeps the commit button in step with typed text while no audio is attached; when audio is
 * attached the button state is left as it is.
 */
package cn.galnerel.happyhelp.fragment;

import android.text.Editable;
import android.text.TextWatcher;

class InputTextWatcher implements TextWatcher {
	final AskNearFragment fragment;

	InputTextWatcher(AskNearFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (fragment.audioBean == null) {
			// Text longer than one character after trimming enables commit; for example "a " trims
			// to length 1 and disables it.
			if (s.toString().trim().length() > 1) {
				fragment.commitButton.setEnabled(true);
			} else {
				fragment.commitButton.setEnabled(false);
			}
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}
}
