/*
 * Opens the shared panel in send mode. Clearing isThemeUpload makes the panel's buttons send to
 * the peer instead of changing the background. Without a connection, only a toast is shown.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import com.fct.android.util.NetworkManager;
import com.fct.android.util.ToastUtil;

class SendClickListener2 implements View.OnClickListener {
	final MajorRoomActivity activity;

	SendClickListener2(MajorRoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		//判断手机是否联网
		if (!NetworkManager.isConnected()) {
			ToastUtil.showNotConnected(activity.context);
			return;
		}

		activity.isThemeUpload = false;
		activity.panelView.setTitle("发送");
		activity.panelView.show();
	}
}
