/*
 * Handles the server reply to a bid placed from BidActivity. A non-empty reply is parsed as JSON,
 * and its status picks a positive or negative toast. The bid is then logged for analytics and the
 * activity closes. Parse errors and transport failures leave the activity open and show a prompt.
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
import cn.galnerel.happyhelp.view.ToastUtil;

import com.fct.android.util.Logger;
import com.fct.android.util.PromptUtil;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

class BidCallback extends BaseResponseHandler {

	final BidActivity activity;

	BidCallback(BidActivity activity, Context context, boolean showLoadingDialog) {
		super(context, showLoadingDialog);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		super.onFinish();
	}

	@Override
	public void success(String response) {
		if (!TextUtils.isEmpty(response)) {
			Logger.info("BidActivity", response);
			try {
				JSONObject json = new JSONObject(response);
				String status = JsonUtils.optString(json, "status");
				String message = JsonUtils.optString(json, "message");
				// Only status "1" counts as accepted and plays the sound. Any other value,
				// including a missing one, shows the message as a failure toast.
				if ("1".equals(status)) {
					activity.playSound(1, 0);
					ToastUtil.showToast(activity.context, message, true);
				} else {
					ToastUtil.showToast(activity.context, message, false);
				}
				MobclickAgent.onEvent(activity.context, "Q_AUCTION_BID");
				EventTimer.startEvent(activity.context, "Q_AUCTION_BID");
				// This is reached for both accepted and rejected bids, so once the reply parses
				// the caller always gets RESULT_OK with result "success".
				Intent intent = new Intent();
				intent.putExtra("result", "success");
				activity.setResult(Activity.RESULT_OK, intent);
				activity.finish();
			} catch (Exception e) {
				e.printStackTrace();
				PromptUtil.showRequestFailed(activity.context);
			}
		} else {
			PromptUtil.showEmptyResponse(activity.context);
		}

	}

	@Override
	public void failure(Throwable error, String content) {
		Logger.error("BidActivity", error.getMessage());
		// A failure is reported as offline only when no network is available; otherwise the
		// request-failed prompt is shown.
		if (!NetworkUtil.isNetworkAvailable(activity.context)) {
			PromptUtil.showNetworkUnavailable(activity.context);
		} else {
			PromptUtil.showRequestFailed(activity.context);
		}
	}

}
