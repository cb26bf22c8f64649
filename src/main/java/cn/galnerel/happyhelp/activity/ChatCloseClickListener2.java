/*
 * Opens the camera from ChatActivity, then closes the action panel if it is showing.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.CustomToast;

class ChatCloseClickListener2 implements View.OnClickListener {
	final ChatActivity activity;

	ChatCloseClickListener2(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if(null == activity.peerAccount){
			CustomToast.showToast(activity.context, "接收人不能为空！", false);
			// With no receiver the screen is closed, and the return stops the camera from opening.
			activity.finish();
			return;
		}

		NetworkUtil.openCamera(activity);

		// 关闭actionview
		if (null != activity.actionPanel && activity.actionPanel.isShowing()) {
			activity.actionPanel.dismiss();
		}

	}

}
