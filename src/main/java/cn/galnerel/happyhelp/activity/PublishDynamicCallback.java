/*
 * Reports a publish request's progress to PublishDynamicActivity by setting its uploading flag and
 * posting numbered messages to its handler. onStart and onFinish bracket the request. onSuccess
 * parses the body with Gson into a BaseDataBean<String> and picks a message from the result.
 */
package cn.galnerel.happyhelp.activity;

import android.text.TextUtils;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.callback.TaskCallback;

import com.fct.android.util.LogUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

class PublishDynamicCallback implements TaskCallback {
	final PublishDynamicActivity activity;

	PublishDynamicCallback(PublishDynamicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		// uploading stays true until onFinish sets it back to false.
		activity.uploading = true;
		activity.handler.sendEmptyMessage(12);
	}

	@Override
	public void onSuccess(String t) {
		LogUtil.info("PublishDynamicActivity", t);
		// An empty body and a body Gson cannot parse both end in message 17.
		if (!TextUtils.isEmpty(t)) {
			BaseDataBean<String> response = null;
			try {
				response = new Gson().fromJson(t,
						new PublishDynamicResponseType(this).getType());
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			}
			if (response == null) {
				activity.handler.sendEmptyMessage(17);
			} else {
				// The server message is stored in draftText before the status check, so it is set
				// for both outcomes.
				activity.draftText = response.getMessage();
				// Status "1" sends message 14; any other status sends 15.
				if (response.getStatus().equals("1")) {
					activity.handler.sendEmptyMessage(14);
				} else {
					activity.handler.sendEmptyMessage(15);
				}
			}
		} else {
			activity.handler.sendEmptyMessage(17);
		}

	}

	@Override
	public void onFinish() {
		activity.uploading = false;
		activity.handler.sendEmptyMessage(13);

	}

}
