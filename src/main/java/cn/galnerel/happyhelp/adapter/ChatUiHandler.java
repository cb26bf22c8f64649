/*
 * Turns the codes posted to the adapter's handler into UI actions. These are showing or dismissing
 * the loading dialog, passing an uploaded image on to sendImage, and showing a failure toast or
 * the service error tip.
 */
package cn.galnerel.happyhelp.adapter;

import android.os.Handler;

import cn.galnerel.happyhelp.bean.ChatPMMessage;
import cn.galnerel.happyhelp.view.ToastUtil;

import com.fct.android.util.ServiceErrorTip;

class ChatUiHandler extends Handler {
	final ChatAdapter2 adapter;

	ChatUiHandler(ChatAdapter2 adapter) {
		this.adapter = adapter;
	}
	@Override
	public void handleMessage(android.os.Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {

		case 12:
			//显示加载提示框
			if (adapter.loadingDialog != null) {
				adapter.loadingDialog.show();
			}
			break;

		case 13:
			//发送完成隐藏加载提示框
			if (adapter.loadingDialog != null && adapter.loadingDialog.isShowing()) {
				adapter.loadingDialog.dismiss();
			}
			break;
		// 上传IMG成功后，将图片发送给接收方
		case 14:
			// Code 14 carries the updated message in obj. The stored upload status is reset to 0
			// before the send is queued.
			adapter.prefs.setUploadStatus(0);
			ChatPMMessage message = (ChatPMMessage) msg.obj;
			adapter.sendImage(message);
			break;
		case 15:
			ToastUtil.showToast(adapter.context, "发送失败", false);
			break;
		case 17:
			ServiceErrorTip.show(adapter.context);
			break;
		default:
			break;
		}
	}
}
