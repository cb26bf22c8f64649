/*
 * Handles the server reply to a bet request from BetActivity. A non-empty body is parsed as JSON.
 * A "status" of "1" records an analytics event, plays a sound, shows the server message as a
 * success toast, and finishes the activity with RESULT_OK and a "result" extra of "success". Any
 * other status shows the message as a failure toast. An empty body shows the empty-data toast, and
 * a transport failure shows either the disconnected or the network-error toast, depending on
 * connectivity at that moment.
 */
package cn.galnerel.happyhelp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.util.EventTimer;
import cn.galnerel.happyhelp.util.JsonUtils;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.TipToast;

import com.fct.android.util.Logger;
import com.fct.android.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

final class BetCallback extends BaseResponseHandler {
	final BetActivity activity;

	BetCallback(BetActivity activity, Context context, boolean isShowDialog) {
		super(context, isShowDialog);
		this.activity = activity;
	}

	@Override
	public void success(String content) {
		Logger.debug("BetActivity", content);
		if (!TextUtils.isEmpty(content)) {
			try {
				JSONObject json = new JSONObject(content);
				String status = JsonUtils.optString(json, "status");
				String message = JsonUtils.optString(json, "message");
				if ("1".equals(status)) {
					MobclickAgent.onEvent(activity.context, "Q_GUESS_PRICE");
					EventTimer.startEvent(activity.context, "Q_GUESS_PRICE");
					activity.playSound(1, 0);
					TipToast.showToast(activity.context, message, true);
					Intent intent = new Intent(activity, SaleActivity.class);
					intent.putExtra("result", "success");
					// setResult has to be called before finish so that the caller's
					// onActivityResult receives the "success" extra.
					activity.setResult(Activity.RESULT_OK, intent);
					activity.finish();
				} else {
					TipToast.showToast(activity.context, message, false);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			ToastUtil.showEmptyData(activity.context);
		}
	}

	@Override
	public void failure(Throwable error, String content) {
		Logger.error("BetActivity", error.getMessage());
		if (!NetworkUtil.isNetworkAvailable(activity.context)) {
			ToastUtil.showDisconnected(activity.context);
		} else {
			ToastUtil.showNetworkError(activity.context);
		}
	}
}
