/*
 * Updates the chat title after a type-33 callback by dismissing the loading dialog. On result 1 it
 * shows hh_shield_sure when the shield status is "1", or hh_shield_no when it is "2".
 */
package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.handler.MessageCallback;
import cn.galnerel.happyhelp.util.NetworkUtil;

class ChatShieldListener implements MessageCallback {
	final ChatActivity activity;

	ChatShieldListener(ChatActivity chat) {
		this.activity = chat;
	}

	@Override
	public void onMessage(int arg0, int arg1, Object arg2) {
		switch (arg0) {
		case 33:
			if (activity.loadingDialog != null) activity.loadingDialog.dismiss();
			switch (arg1) {
			case 1:
				if ("1".equals(activity.shieldStatus)) {
					activity.titleLayout.setRightImage(R.drawable.hh_shield_sure);
				} else if ("2".equals(activity.shieldStatus)) {
					activity.titleLayout.setRightImage(R.drawable.hh_shield_no);
				}
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
	}
}
