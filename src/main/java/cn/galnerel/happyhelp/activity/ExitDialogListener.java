/*
 * Confirm handler of the publish exit dialog. It closes the dialog, resets the shared MediaCache
 * counters and finishes the activity.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.util.MediaCache;
import cn.galnerel.happyhelp.view.CustomDialog;

class ExitDialogListener implements View.OnClickListener {
	private final CustomDialog dialog;

	ExitDialogListener(PublishDynamicActivity activity, CustomDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	final PublishDynamicActivity activity;

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		// MediaCache is reached statically, so its counters outlive the activity and are reset
		// before it finishes.
		MediaCache.resetCounters();
		activity.finish();
	}
}
