package cn.galnerel.happyhelp.activity;

import android.content.Context;
import android.text.TextUtils;

import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.util.JsonUtils;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.TipToast;

import com.fct.android.util.Logger;
import com.fct.android.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles adding the user to the chosen group: on status "1" the screen closes.
 */
class GroupQuitCallback extends BaseResponseHandler {
	final MyGroupActivity activity;

	GroupQuitCallback(MyGroupActivity activity, Context context, boolean showDialog) {
		super(context, showDialog);
		this.activity = activity;
	}

	@Override
	public void success(String content) {
		Logger.debug("MyGroupActivity", content);
		if (!TextUtils.isEmpty(content)) {
			try {
				JSONObject json = new JSONObject(content);
				String status = JsonUtils.optString(json, "status");
				String message = JsonUtils.optString(json, "message");
				if ("1".equals(status)) {
					TipToast.showToast(activity.context, message, true);
					activity.finish();
				} else {
					TipToast.showToast(activity.context, message, false);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			ToastUtil.showEmptyData(activity.context);
		}
	}

	@Override
	public void failure(Throwable error, String content) {
		if (!NetworkUtil.isNetworkAvailable(activity.context)) {
			ToastUtil.showDisconnected(activity.context);
		} else {
			ToastUtil.showNetworkError(activity.context);
		}
	}
}
