/*
 * Configures and starts an Umeng update check for the index activity. It attaches listeners that
 * receive the check result and the dialog button presses; both reach the activity through this
 * task.
 */
package cn.galnerel.happyhelp.activity;

import com.umeng.update.UmengUpdateAgent;

class CheckUpdateRunnable implements Runnable {

	final IndexActivity activity;

	CheckUpdateRunnable(IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		UmengUpdateAgent.setUpdateCheckConfig(false);
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		// The update listener and the dialog listener are set after the check starts, so both are
		// in place before any result is handled.
		UmengUpdateAgent.update(activity);
		UmengUpdateAgent.setUpdateListener(new UpdateReturnListener(this));
	
		UmengUpdateAgent
				.setDialogListener(new UpdateDialogButtonListener(this));
	}
}
