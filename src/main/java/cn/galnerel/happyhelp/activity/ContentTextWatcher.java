/*
 * Enables the commit button only while the watched text holds at least two characters, re-checking
 * on every change; the before and after callbacks do nothing.
 */
package cn.galnerel.happyhelp.activity;

import android.text.Editable;
import android.text.TextWatcher;

/** 内容输入框文字改变监听器 **/
class ContentTextWatcher implements TextWatcher {
	/** 提问界面 **/
	final MajorQuizActivity activity;

	/**
	 * 内容输入框文字改变监听器
	 * 
	 * @param activity 提问界面
	 */
	ContentTextWatcher(final MajorQuizActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
		// Example: typing "a" gives length 1 and leaves the button disabled, while "ab" gives
		// length 2 and enables it.
		if (s.length() > 1) {
			activity.commitButton.setEnabled(true);
		} else {
			activity.commitButton.setEnabled(false);
		}
	}

	@Override
	public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
		// DO NOTHINE
	}

	@Override
	public void afterTextChanged(final Editable s) {
		// DO NOTHINE
	}
}
