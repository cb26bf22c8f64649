/*
 * Parses the image-list query response and reports the outcome to the group chat screen as handler
 * messages. Status "1" stores the pictures and sends 14, any other status sends 15, and an empty
 * or unparseable response sends 17. onFinish always sends 13, and onStart does nothing.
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

/**
 * 图片列表查询回调
 */
class ChatQunInfoCallback implements TaskCallback {
	final ChatQunActivity activity;

	ChatQunInfoCallback(ChatQunActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onSuccess(String response) {
		Logger.debug("ChatActivity", response);
		// Stays null if parsing throws, so malformed JSON falls through to the 17 branch.
		BaseDataBean<BaseDataListBean<ImageInfoBean>> userList = null;
		if (!TextUtils.isEmpty(response)) {
			try {
				userList = new Gson().fromJson(response,
						new ChatQunImageListTypeToken(this).getType());
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			}
			if (userList != null) {
				// The status is compared as the string "1", so a null status also goes to 15.
				if ("1".equals(userList.getStatus())) {
					activity.selectedImages = userList.getInfo().getPicture();
					activity.handler.sendEmptyMessage(14);
				} else {
					activity.handler.sendEmptyMessage(15);
				}
			} else
				activity.handler.sendEmptyMessage(17);
		} else {
			activity.handler.sendEmptyMessage(17);
		}
	}

	@Override
	public void onFinish() {
		activity.handler.sendEmptyMessage(13);
	}
}
