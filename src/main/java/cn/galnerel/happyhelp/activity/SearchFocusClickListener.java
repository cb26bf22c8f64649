/*
 * On click, moves focus to readmeEdit, including touch focus, when it does not already have it,
 * then shows its cursor if the activity's loading flag is false.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;
import android.view.View.OnClickListener;

class SearchFocusClickListener implements OnClickListener {

	final MyLifeActivity activity;

	SearchFocusClickListener(MyLifeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.readmeEdit.isFocused()) {
			activity.readmeEdit.requestFocus();
			activity.readmeEdit.requestFocusFromTouch();
		}
		if (!activity.loading) {
			activity.readmeEdit.setCursorVisible(true);
			activity.loading = false;
		}
	}
}
