/*
 * Parses a chat-history JSON reply into picture info and reports the outcome to the chat
 * activity's handler as message codes. The parsed pictures are stored on the activity before code
 * 14 is posted, so the handler sees them. Status other than "1" posts 15, and an empty body posts
 * 17. onFinish posts 13 when the task ends.
 */
package cn.galnerel.happyhelp.activity;

import android.text.TextUtils;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.bean.ImageInfoBean;
import cn.galnerel.happyhelp.callback.TaskCallback;

import com.fct.android.util.Logger;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

class ChatHistoryCallback implements TaskCallback {
	final ChatActivity activity;

	ChatHistoryCallback(ChatActivity chat) {
		this.activity = chat;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onSuccess(String arg0) {
		Logger.info("ChatActivity", arg0);
		if (!TextUtils.isEmpty(arg0)) {
			BaseDataBean<BaseDataListBean<ImageInfoBean>> baseDataBean = null;

			try {
				baseDataBean = new Gson().fromJson(arg0,
						new ChatHistoryTypeToken(this).getType());// <- json
																	// 转换成类对象
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			}

			// A parse failure is only printed above and leaves the bean null, which ends here as
			// code 17.
			if (baseDataBean != null) {
				if ("1".equals(baseDataBean.getStatus())) {

					activity.imageInfos = baseDataBean.getInfo().getPicture();

					activity.handler.sendEmptyMessage(14);

				} else {
					activity.handler.sendEmptyMessage(15);
				}
			} else {
				activity.handler.sendEmptyMessage(17);
			}
		} else {
			activity.handler.sendEmptyMessage(17);
		}
	}

	@Override
	public void onFinish() {
		activity.handler.sendEmptyMessage(13);
	}
}
