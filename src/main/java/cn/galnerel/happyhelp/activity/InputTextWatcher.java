/*
 * Keeps the submit button enabled only while the watched text has at least two characters after
 * trimming.
 */
package cn.galnerel.happyhelp.activity;

import android.text.Editable;
import android.text.TextWatcher;

class InputTextWatcher implements TextWatcher {

	final InputQuestionActivity activity;

	InputTextWatcher(InputQuestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Trimming means "  a " counts as one character, which disables the button. The other two
		// callbacks do nothing.
		if (s.toString().trim().length() > 1) {
			activity.commitButton.setEnabled(true);
		} else {
			activity.commitButton.setEnabled(false);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
