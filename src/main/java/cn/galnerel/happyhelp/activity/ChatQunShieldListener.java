/*
 * Reacts to event 33 by dismissing any loading dialog. For type 1 only, it sets the title bar's
 * right icon from msgType: "1" selects the shield-sure image, "2" the shield-no image, and any
 * other value leaves the icon unchanged.
 */
package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.handler.MessageCallback;
import cn.galnerel.happyhelp.util.NetworkUtil;

/**
 * 屏蔽某人消息事件处理器
 */
class ChatQunShieldListener implements MessageCallback {
	private final ChatQunActivity activity;

	ChatQunShieldListener(ChatQunActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMessage(int event, int type, Object information) {
		if (event == 33) {
			if (activity.loadingDialog != null) activity.loadingDialog.dismiss();
			switch (type) {
			case 1:
				if ("1".equals(activity.msgType)) {
					activity.titleLayout.setRightImageResource(R.drawable.hh_shield_sure);
					break;
				}

				if ("2".equals(activity.msgType)) {
					activity.titleLayout.setRightImageResource(R.drawable.hh_shield_no);
				}
			}
		}
	}
}
