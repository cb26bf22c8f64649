/*
 * Reacts to type 16 results. It closes the progress dialog, clears the input box when subType is
 * 3, and reloads chat records.
 */
package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.handler.MessageCallback;
import cn.galnerel.happyhelp.util.NetworkUtil;

/**
 * 房间内聊天信息发送结果
 *
 */
class ChatMessageResultListener implements MessageCallback {
	final MajorRoomActivity activity;

	ChatMessageResultListener(MajorRoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMessage(int type, int subType, Object data) {
		if (type == 16) {
			//取消进度条对话框
			if (activity.progressDialog != null) activity.progressDialog.dismiss();

			switch (subType) {
				case 3:
					activity.inputView.setInputText("");
					break;
			}
			// Undoes the +10 steps added by LoadMoreRunnable2 before reloading.
			activity.pageCount = 10;
			activity.loadChatRecords();
		}
	}
}
