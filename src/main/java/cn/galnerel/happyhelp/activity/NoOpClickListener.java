/*
 * Click listener with an empty onClick; its view's clicks cause no action.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
	final CommonRoomActivity activity;

	NoOpClickListener(CommonRoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
	}
}
