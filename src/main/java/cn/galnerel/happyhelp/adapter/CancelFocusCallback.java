/*
 * Handles the server reply to an unfollow request: status "1" shows the server message as a
 * success toast, calls the adapter's unfollow listener and records an analytics event, while any
 * other status, malformed JSON or a failed request ends in an error toast.
 */
package cn.galnerel.happyhelp.adapter;

import android.content.Context;
import android.text.TextUtils;

import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.util.EventTimer;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.CustomToast;

import com.fct.android.util.Logger;
import com.fct.android.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 取消关注回调
 * 
 */
class CancelFocusCallback extends BaseResponseHandler {
	final FriendListAdapter adapter; // 嵌套父对象

	CancelFocusCallback(FriendListAdapter adapter, Context context, boolean isShow) {
		super(context, isShow);
		this.adapter = adapter;
	}

	@Override
	public void success(String response) {
		Logger.info("FriendListAdapter", response);
		// An empty body cannot be parsed, so it gets its own toast and stops here.
		if (TextUtils.isEmpty(response)) {
			ToastUtil.showEmptyResponse(adapter.context);
			return;
		}
		try {
			JSONObject jsonObject = new JSONObject(response);
			// getString throws when either key is missing, which lands in the JSONException branch
			// below.
			String status = jsonObject.getString("status");
			String message = jsonObject.getString("message");
			if ("1".equals(status)) {
				CustomToast.show(adapter.context, message, true);
				// The adapter's unfollowListener must be set before a successful reply arrives,
				// since it is called without a null check.
				adapter.unfollowListener.onUnfollow();
				MobclickAgent.onEvent(adapter.context, "P_UNFOLLOW");
				EventTimer.startEvent(adapter.context, "P_UNFOLLOW");
			} else {
				CustomToast.show(adapter.context, message, false);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			ToastUtil.showRequestFailed(adapter.context);
		}

	}

	@Override
	public void failure(Throwable error, String content) {
		Logger.error("FriendListAdapter", error.getMessage());
		if (!NetworkUtil.isNetworkAvailable(adapter.context)) {
			ToastUtil.showNoNetwork(adapter.context);
		} else {
			ToastUtil.showRequestFailed(adapter.context);
		}
	}
}
