/*
 * On the keyboard's Done action, submits the trimmed readme text through updateRoomProfile with
 * two empty strings and the flags true and false.
 */
package cn.galnerel.happyhelp.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * 键盘完成监听器
 *
 */
class SendOnEditorActionListener implements TextView.OnEditorActionListener {
	final MajorRoomActivity activity;

	SendOnEditorActionListener(MajorRoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		switch (actionId) {
			case EditorInfo.IME_ACTION_DONE:
				activity.updateRoomProfile(activity.readmeEdit.getText().toString().trim(), "", "", true, false);
				break;
		}
		// Returns true for every action, so the default editor handling never runs.
		return true;
	}

}
