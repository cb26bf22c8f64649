/*
 * Runs UI work for CommonRoomChatAdapter on the Looper of the thread that created it. Code 12
 * shows the loading dialog and 13 dismisses it; 14 resets chat status and media counters, then
 * resends msg.obj as a raw message; 15 and 17 show failure toasts. Any other code is ignored.
 */
package cn.galnerel.happyhelp.adapter;

import android.os.Handler;
import android.os.Message;

import cn.galnerel.happyhelp.bean.ChatMessage;
import cn.galnerel.happyhelp.util.MediaCache;
import cn.galnerel.happyhelp.view.CustomToast;

class ChatMessageHandler extends Handler {
	final CommonRoomChatAdapter adapter;

	ChatMessageHandler(CommonRoomChatAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 12:
			if(adapter.loadingDialog!=null){
				adapter.loadingDialog.show();
			}
			break;
		case 13:
			if(adapter.loadingDialog!=null && adapter.loadingDialog.isShowing()){
				adapter.loadingDialog.dismiss();
			}
			break;
		case 14:
			adapter.prefs.setChatStatus(0);
			MediaCache.resetCounters();
			// For code 14, msg.obj must be a ChatMessage, or this cast throws ClassCastException.
			ChatMessage chatMessage = (ChatMessage)msg.obj;
			adapter.sendRawMessage(chatMessage);
			break;
		case 15:
			CustomToast.showToast(adapter.context, "发送失败", false);
			break;
		case 17:
			com.fct.android.util.ToastUtil.showError(adapter.context);
			break;
		}
	}
}
