/*
 * Opens the group chat's emoji panel on click, but only when external storage is available;
 * otherwise it shows a storage-unavailable toast instead.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import com.fct.android.util.StorageUtil;
import com.fct.android.util.ToastHelper;

class ChatQunClickListener implements View.OnClickListener {
	final ChatQunActivity activity;

	ChatQunClickListener(ChatQunActivity chatQun) {
		this.activity = chatQun;
	}

	@Override
	public void onClick(View v) {
		if (StorageUtil.isExternalStorageAvailable()) {
			activity.emojiPanel.show();
		} else {
			ToastHelper.showStorageUnavailable(activity.context);
		}
	}
}
