/*
 * Click handler that closes the add-friend screen, setting RESULT_OK first so its caller receives
 * a success result.
 */
package cn.galnerel.happyhelp.activity;

import android.app.Activity;
import android.view.View;

class AddFriendConfirmListener implements View.OnClickListener {
	final AddFriendActivity activity;

	AddFriendConfirmListener(AddFriendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
