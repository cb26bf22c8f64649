/*
 * Closes NearAskActivity with RESULT_OK; setResult has to run before finish for the result to
 * reach the caller.
 */
package cn.galnerel.happyhelp.activity;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;

class NearAskCloseClickListener implements OnClickListener {

	final NearAskActivity activity;

	NearAskCloseClickListener(NearAskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
