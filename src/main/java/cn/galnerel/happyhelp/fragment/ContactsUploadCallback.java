package cn.galnerel.happyhelp.fragment;

import android.content.Context;

import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.util.JsonUtils;

import com.fct.android.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传通讯录接口回调：成功后记录已上传
 */
class ContactsUploadCallback extends BaseResponseHandler {
	final HomeFragment fragment;

	ContactsUploadCallback(HomeFragment fragment, Context context, boolean showWaitDialog) {
		super(context, showWaitDialog);
		this.fragment = fragment;
	}

	@Override
	public void success(String response) {
		Logger.info("HomeFragment", response);
		try {
			if ("1".equals(JsonUtils.optString(new JSONObject(response), "status"))) {
				fragment.settings.setContactInfo(true);
			}
		} catch (JSONException e) {
			Logger.warn("HomeFragment", "上传通讯录:" + e.getMessage());
		}
	}

	@Override
	public void failure(Throwable error, String content) {
		Logger.warn("HomeFragment", "上传通讯录失败");
	}
}
