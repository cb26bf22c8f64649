/*
 * Handles a tap on a panel action. It closes the panel if it is open, then opens the camera
 * through NetworkUtil unless a chat send has no peer room.
 */
package cn.galnerel.happyhelp.activity;

import android.text.TextUtils;
import android.view.View;

import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.CustomToast;

/**
 * 功能面板按钮点击监听
 *
 */
class ActionClickListener implements View.OnClickListener {
	final MajorRoomActivity activity;

	ActionClickListener(MajorRoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.panelView != null && activity.panelView.isShowing()) {
			activity.panelView.dismiss();
		}

		// Theme uploads skip the peer check, so a background photo can be taken without a peer
		// room.
		if (!activity.isThemeUpload && TextUtils.isEmpty(activity.peerRoomId)) {
			CustomToast.showToast(activity.context, "不能给自己发信息！", false);
			return;
		}
		NetworkUtil.openCamera(activity);
	}
}
