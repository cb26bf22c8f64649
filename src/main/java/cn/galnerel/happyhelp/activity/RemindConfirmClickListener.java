/*
 * Confirm button of RemindActivity that sets RESULT_OK for the caller and finishes.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

class RemindConfirmClickListener implements View.OnClickListener {

	RemindConfirmClickListener(RemindActivity activity) {
		this.activity = activity;
	}

	final RemindActivity activity;

	@Override
	public void onClick(View v) {
		// The result is set before finish so the caller receives it.
		activity.setResult(RemindActivity.RESULT_OK);
		activity.finish();

	}

}
