/*
 * Reacts only to callbacks of type 26: it closes the loading dialog, clears the input, and reloads
 * history with a page limit of 10. Result 4 toasts that the recipient is empty and finishes the
 * activity; other results only clear the input.
 */
package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.handler.MessageCallback;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.ToastUtil;

class ChatMessageListener2 implements MessageCallback {
	final ChatActivity activity;

	ChatMessageListener2(ChatActivity chat) {
		this.activity = chat;
	}

	@Override
	public void onMessage(int arg0, int arg1, Object arg2) {
		if (arg0 == 26) {

			if (activity.loadingDialog != null) activity.loadingDialog.dismiss();

			activity.inputView.setText("");

			switch (arg1) {
			case 3:
				activity.inputView.setText("");
				break;
			case 4:
				ToastUtil.showToast(activity.context, "接收人不能为空！", false);
				activity.finish();
				break;
			default:
				break;
			}

			activity.pageLimit = 10;

			activity.loadHistory();
		}
	}
}
