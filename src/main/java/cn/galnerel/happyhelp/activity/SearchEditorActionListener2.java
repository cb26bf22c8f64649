/*
 * Treats the keyboard's Done action, or an Enter key press on its down event, as a submit that
 * calls uploadInfo with type 1 and no audio.
 */
package cn.galnerel.happyhelp.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

class SearchEditorActionListener2 implements OnEditorActionListener {

	final MyLifeActivity activity;

	SearchEditorActionListener2(MyLifeActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		// Checking ACTION_DOWN keeps one Enter press from submitting on both its key events;
		// returning true consumes it.
		if (actionId == EditorInfo.IME_ACTION_DONE
				|| (event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
						&& event.getAction() == KeyEvent.ACTION_DOWN)) {
			activity.uploadInfo(1, null);
			return true;
		}
		return false;
	}
}
