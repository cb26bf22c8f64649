/*
 * Handles the result of an Umeng update check for the index activity. When an update is available,
 * it opens Umeng's update dialog with the returned info. When the app is current, it shows a
 * success toast. All other statuses are ignored.
 */
package cn.galnerel.happyhelp.activity;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import cn.galnerel.happyhelp.view.ToastUtil;

/**
 * For Umeng update
 * 
 */
class IndexUpdateListener implements UmengUpdateListener {

	final IndexActivity activity;

	IndexUpdateListener(IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
		switch (updateStatus) {
		case 0: // has update
			 // The UpdateResponse received here is passed straight to the dialog, which needs it
			 // to describe the new version.
			 UmengUpdateAgent.showUpdateDialog(activity, updateInfo);
			break;
		case 1: // has no update
			ToastUtil.showToast(activity, "已是最新版本", true);
			break;
		default:
			break;
		}
	}
	
}
