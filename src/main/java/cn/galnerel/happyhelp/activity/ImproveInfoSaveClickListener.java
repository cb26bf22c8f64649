/*
 * Handles leaving the profile form. It hides the keyboard, reads the name, birthday, address and
 * email fields, and compares each one with the value stored in settings. If all four match, it
 * finishes the activity at once; if any differs, it shows the activity's exit dialog instead.
 */
package cn.galnerel.happyhelp.activity;

import android.text.TextUtils;
import android.view.View;

import com.fct.android.util.KeyboardUtil;

class ImproveInfoSaveClickListener implements View.OnClickListener {

	final ImproveInfoActivity activity;

	ImproveInfoSaveClickListener(ImproveInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		KeyboardUtil.hideSoftInput(activity);

		String fullName = activity.nameEdit.getText().toString();
		// Empty text is normalised to "" so that the equality checks below compare plain strings.
		if (TextUtils.isEmpty(fullName)) {
			fullName = "";
		}

		String birthday = activity.birthdayText.getText().toString();
		if (TextUtils.isEmpty(birthday)) {
			birthday = "";
		}

		String address = activity.addressEdit.getText().toString();
		if (TextUtils.isEmpty(address)) {
			address = "";
		}

		String email = activity.emailEdit.getText().toString();
		if (TextUtils.isEmpty(email)) {
			email = "";
		}

		// Only these four fields are compared, so a change limited to the sex radio button still
		// finishes without the exit dialog.
		if (fullName.equals(activity.settings.getTrueName())
				&& birthday.equals(activity.settings.getBirthday())
				&& address.equals(activity.settings.getAddress())
				&& email.equals(activity.settings.getEmail())) { // 如果没有修改输入框内的值的话，就不再提交
			activity.finish();
		} else {
			activity.showExitDialog();
		}
	}
}
