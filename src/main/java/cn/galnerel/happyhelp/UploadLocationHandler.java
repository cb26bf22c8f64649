/*
 * Handles the reply to HHApplication's location upload by logging whether the server reported
 * success; nothing else changes.
 */
package cn.galnerel.happyhelp;

import android.content.Context;
import android.text.TextUtils;

import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.util.JsonUtils;

import com.fct.android.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传用户位置信息
 * 
 */
class UploadLocationHandler extends BaseResponseHandler {
	final HHApplication app;

	UploadLocationHandler(HHApplication app, Context context, boolean show_dialog) {
		super(context, show_dialog);
		this.app = app;
	}

	@Override
	public void success(String response) {
		// An empty or null reply is ignored without logging.
		if (!TextUtils.isEmpty(response)) {
			try {
				JSONObject dataJson = new JSONObject(response);
				String status = JsonUtils.optString(dataJson, "status");
				// Only a status of "1" counts as success; a missing or different status is logged
				// as a failure.
				if ("1".equals(status)) {// 成功
					Logger.info("HHApplication", "位置信息上传成功");
				} else { // 失败
					Logger.error("HHApplication", "位置信息上传失败");
				}
			} catch (JSONException e) {
				Logger.error("HHApplication", "json解析异常" + e.toString());
			}
		}
	}

	@Override
	public void failure(Throwable error, String response) {
		// Network and HTTP errors are only logged; there is no retry.
		Logger.error("HHApplication", "位置信息上传失败" + error.toString());
	}
}
