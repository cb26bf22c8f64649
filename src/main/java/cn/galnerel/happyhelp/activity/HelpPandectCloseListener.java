/*
 * Click listener that finishes HelpPandectActivity when its close control is tapped.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

final class HelpPandectCloseListener implements View.OnClickListener {
	final HelpPandectActivity activity;

	HelpPandectCloseListener(HelpPandectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
