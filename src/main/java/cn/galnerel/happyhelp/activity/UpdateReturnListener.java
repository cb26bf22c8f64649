/*
 * Receives the update check result from CheckUpdateRunnable and passes it to the application's
 * setSoundEnabled: true when an update exists and false when there is none. Other statuses leave
 * the setting unchanged.
 */
package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.HHApplication;

import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class UpdateReturnListener implements UmengUpdateListener {

	final CheckUpdateRunnable task;

	UpdateReturnListener(CheckUpdateRunnable task) {
		this.task = task;
	}

	@Override
	public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
		switch (updateStatus) {
		case 0: // has update

			((HHApplication) task.activity.getApplicationContext())
					.setSoundEnabled(true);
			break;
		case 1: // has no update

			((HHApplication) task.activity.getApplicationContext())
					.setSoundEnabled(false);
			break;
		default:
			break;
		}
	}
}
