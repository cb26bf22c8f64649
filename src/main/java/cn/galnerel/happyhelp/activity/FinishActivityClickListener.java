/*
 * Click handler that finishes CreateGroupActivity without setting a result, so the caller receives
 * the default RESULT_CANCELED.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

class FinishActivityClickListener implements android.view.View.OnClickListener {

	FinishActivityClickListener(final CreateGroupActivity createGroupActivity) {
		super();
		activity = createGroupActivity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}


	final CreateGroupActivity activity;
}
