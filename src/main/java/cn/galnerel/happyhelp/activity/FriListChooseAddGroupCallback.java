/*
 * Handles the reply to adding the selected friends to a group. The body is read as JSON, and a
 * "status" of "1" records an analytics event, finishes FriListChooseActivity, then shows the
 * server message as a success toast. Other statuses show the message as a failure toast. Empty
 * bodies and JSON parse errors show the empty-data toast, and transport failures choose the
 * disconnected or network-error toast by current connectivity.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Context;
import android.text.TextUtils;

import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.util.EventTimer;
import cn.galnerel.happyhelp.util.JsonUtils;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.TipToast;

import com.fct.android.util.Logger;
import com.fct.android.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

final class FriListChooseAddGroupCallback extends BaseResponseHandler {
	final FriListChooseActivity activity;

	FriListChooseAddGroupCallback(FriListChooseActivity activity,
			Context context, boolean isShowDialog) {
		super(context, isShowDialog);
		this.activity = activity;
	}

	@Override
	public void success(String content) {
		Logger.debug("FriListChooseActivity", content);
		if (!TextUtils.isEmpty(content)) {
			try {
				JSONObject json = new JSONObject(content);
				String status = JsonUtils.optString(json, "status");
				String message = JsonUtils.optString(json, "message");
				if ("1".equals(status)) {
					MobclickAgent.onEvent(activity.context, "P_EDIT_ADD_GROUP_USER");
					EventTimer.startEvent(activity.context, "P_EDIT_ADD_GROUP_USER");
					activity.finish();
					TipToast.showToast(activity.context, message, true);
				} else {
					TipToast.showToast(activity.context, message, false);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// Unlike the bet reply handler, a JSON error here also tells the user through the
				// empty-data toast.
				ToastUtil.showEmptyData(activity.context);
			}
		} else {
			ToastUtil.showEmptyData(activity.context);
		}
	}

	@Override
	public void failure(Throwable error, String content) {
		Logger.error("FriListChooseActivity", error.getMessage());
		if (!NetworkUtil.isNetworkAvailable(activity.context)) {
			ToastUtil.showDisconnected(activity.context);
		} else {
			ToastUtil.showNetworkError(activity.context);
		}
	}
}
