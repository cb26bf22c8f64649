/*
 * Handles the server reply to giving a thank from SelfThankActivity. Status "1" shows the message
 * as a success toast, records the "D_GIVE_HHPB" event with both MobclickAgent and EventTimer, and
 * closes the activity. Other statuses show the message as a failure toast and keep the screen
 * open.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Context;
import android.text.TextUtils;

import com.fct.android.util.Logger;
import com.fct.android.util.ToastHelper;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

import cn.galnerel.happyhelp.view.ToastUtil;
import cn.galnerel.happyhelp.util.EventTimer;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.net2.BaseResponseHandler;

class GiveThankCallback extends BaseResponseHandler {
	final SelfThankActivity activity;

	@Override
	public void success(String response) {
		Logger.info("selfThankActivity", response);
		if (!TextUtils.isEmpty(response)) {
			try {
				JSONObject jobj = new JSONObject(response);
				// getString throws JSONException if "status" or "message" is missing. That path
				// only logs, so the user sees no toast and the activity stays open.
				String status = jobj.getString("status");
				String message = jobj.getString("message");
				if ("1".equals(status)) {
					ToastUtil.showToast(activity.context, message, true);
					MobclickAgent.onEvent(activity.context, "D_GIVE_HHPB");
					EventTimer.onEvent(activity.context, "D_GIVE_HHPB");
					activity.finish();
				} else {
					ToastUtil.showToast(activity.context, message, false);
				}
			} catch (JSONException e) {
				Logger.debug("selfThankActivity", (new StringBuilder("json解析错误")).append(
						e.toString()).toString());
			}
		} else {
			ToastHelper.showDataError(activity.context);
		}
	}

	@Override
	public void failure(Throwable throwable, String s) {
		Logger.debug("selfThankActivity", throwable.getMessage());
		// Connectivity is checked only after the failure, to choose between the no-network and
		// request-failed toasts.
		if (!NetworkUtil.isNetworkAvailable(activity.context)) {
			ToastHelper.showNoNetwork(activity.context);
		} else {
			ToastHelper.showRequestFailed(activity.context);
		}
	}

	/**
	 * The context and flag are passed to BaseResponseHandler.
	 */
	GiveThankCallback(SelfThankActivity selfThankActivity, Context context, boolean flag) {
		super(context, flag);
		activity = selfThankActivity;
	}
}
