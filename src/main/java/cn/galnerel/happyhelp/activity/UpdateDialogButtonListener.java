/*
 * Handles the update dialog buttons for a check started by CheckUpdateRunnable. It reads the
 * online parameter FORCE_UPDATE as a minimum version code. Status 5 shows a download-started
 * toast. For statuses 6 and 7, the activity's checkUpdate runs again only while the installed
 * version code is below that minimum.
 */
package cn.galnerel.happyhelp.activity;

import android.text.TextUtils;

import com.fct.android.util.AppUtil;
import com.fct.android.util.ToastHelper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengDialogButtonListener;

class UpdateDialogButtonListener implements UmengDialogButtonListener {

	final CheckUpdateRunnable task;

	UpdateDialogButtonListener(CheckUpdateRunnable task) {
		this.task = task;
	}

	@Override
	public void onClick(int status) {
		int forceUpdate = 0;
		String versionCode = null;
		versionCode = MobclickAgent.getConfigParams(task.activity,
				"FORCE_UPDATE");
		// An empty parameter leaves forceUpdate at 0, which turns the repeat check off. A
		// non-numeric value makes parseInt throw NumberFormatException.
		if (!TextUtils.isEmpty(versionCode)) {
			forceUpdate = Integer.parseInt(versionCode);
		}
		switch (status) {
		case 5:
			ToastHelper.show(task.activity, "开始下载");
			break;
		case 6:
			// For example, FORCE_UPDATE "12" with an installed version code of 10 repeats the
			// check; with version 12 or higher it does not.
			if (forceUpdate != 0
					&& AppUtil.getVersionCode(task.activity) < forceUpdate) {
				// 忽略允许疯狂弹提示出来~
				task.activity.checkUpdate();
			}
			break;
		case 7:
			if (forceUpdate != 0
					&& AppUtil.getVersionCode(task.activity) < forceUpdate) {
				// 取消允许疯狂弹提示出来~
				task.activity.checkUpdate();
			}
			break;
		default:
			break;
		}
	}
}
