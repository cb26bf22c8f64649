/*
 * Handles the server's reply to a request that binds a QQ or Weibo account to the user. For a JSON
 * body whose status is "1", it stores each returned account name in the activity's settings and
 * swaps the matching bind button and name label, then shows the server message as a success toast.
 * Any other status shows the message as a failure toast. An empty body or a request failure gets a
 * generic toast, and for failures the toast depends on whether the network is reachable.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.fct.android.util.Logger;
import com.fct.android.util.ToastHelper;

import org.json.JSONException;
import org.json.JSONObject;

import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.util.JsonUtils;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.ToastUtil;

class BindThirdPartyCallback extends BaseResponseHandler{

	final ImproveInfoActivity activity;

	BindThirdPartyCallback(ImproveInfoActivity activity, Context context,
			boolean isStartDelay) {
		super(context, isStartDelay);
		this.activity = activity;
	}

	@Override
	public void success(String content) {
		Logger.info("ImproveInfoActivity", "第三方绑定：" + content);
		if (!TextUtils.isEmpty(content)) {
			try {
				JSONObject rootJSON = new JSONObject(content);
				// A reply without a status key is dropped silently, with no toast.
				if (rootJSON.has("status")) {
					String status = JsonUtils.optString(rootJSON, "status");
					String message = JsonUtils.optString(rootJSON, "message");
					if (!TextUtils.isEmpty(status) && status.equals("1")) {
						JSONObject info = JsonUtils.optJSONObject(rootJSON,
								"info");
						// Each account is updated only when its key is present, so a reply naming
						// only one account leaves the other account's views as they are.
						if (info.has("qqName")) {
							String qqName = JsonUtils.optString(info, "qqName");
							activity.settings.setQqName(qqName);
							// An empty name means no QQ account is bound, so the bind button is
							// shown and the label hidden. Otherwise the label replaces the button
							// and shows the name.
							if (TextUtils.isEmpty(qqName)) {
								activity.boundQqButton
										.setVisibility(View.VISIBLE);
								activity.boundQqText
										.setVisibility(View.GONE);
							} else {
								activity.boundQqButton.setVisibility(View.GONE);
								activity.boundQqText.setVisibility(View.VISIBLE);
								activity.boundQqText.setText(qqName);
							}
						}
						if (info.has("sinaName")) {
							String sinaName = JsonUtils.optString(info, "sinaName");
							activity.settings.setSinaName(sinaName);
							// The Weibo views follow the same rule: an empty name shows the bind
							// button, and a non-empty name shows the label with that name.
							if (TextUtils.isEmpty(sinaName)) {
								activity.boundWeiboButton
										.setVisibility(View.VISIBLE);
								activity.boundWeiboText
										.setVisibility(View.GONE);
							} else {
								activity.boundWeiboButton
										.setVisibility(View.GONE);
								activity.boundWeiboText
										.setVisibility(View.VISIBLE);
								activity.boundWeiboText.setText(sinaName);
							}

						}
						ToastUtil.showToast(activity.context, message, true);
					} else {
						ToastUtil.showToast(activity.context, message, false);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			ToastHelper.showEmptyResult(activity.context);
		}
	}

	@Override
	public void failure(Throwable error, String content) {
		Logger.debug("ImproveInfoActivity", error.getMessage());

		// Lost connectivity and a failed request get different toasts, so the user can tell them
		// apart.
		if (!NetworkUtil.isNetworkAvailable(activity.context)) {
			ToastHelper.showNoNetwork(activity.context);
		} else {
			ToastHelper.showRequestFailed(activity.context);
		}
	}
}
