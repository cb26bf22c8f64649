/*
 * Handles the server's reply to saving the profile form. When status is "1", it shows a success
 * toast, copies the name, birthday, address, email and chosen sex from the activity into settings,
 * records the info-complete flag, logs analytics events, and finishes the activity. Other statuses
 * show the server message as a failure toast. The name and address captured before the request
 * decide whether the change events fire.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Context;
import android.text.TextUtils;

import com.fct.android.util.Logger;
import com.fct.android.util.ToastHelper;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.util.EventTimer;
import cn.galnerel.happyhelp.util.JsonUtils;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.ToastUtil;

class SaveInfoCallback extends BaseResponseHandler {

	final ImproveInfoActivity activity;

	/**
	 * Name held before the request; it is compared with settings after they are updated.
	 */
	private final String previousTrueName;

	/**
	 * Address held before the request, used in the same way as the previous name.
	 */
	private final String previousAddress;

	SaveInfoCallback(ImproveInfoActivity activity, Context context,
			boolean isStartDelay, String previousTrueName,
			String previousAddress) {
		super(context, isStartDelay);
		this.activity = activity;
		this.previousTrueName = previousTrueName;
		this.previousAddress = previousAddress;
	}

	@Override
	public void success(String content) {
		Logger.info("ImproveInfoActivity", content);
		if (!TextUtils.isEmpty(content)) {
			try {
				JSONObject rootJSON = new JSONObject(content);
				// A missing status simply fails the "1" check, so the reply is treated as a
				// failure and its message is shown.
				String status = JsonUtils.optString(rootJSON, "status");
				String message = JsonUtils.optString(rootJSON, "message");
				if ("1".equals(status)) {
					ToastUtil.showToast(activity.context, message, true);

					// Settings are written from the current field values, not from the reply, so
					// they hold what the user typed.
					activity.settings.setTrueName(activity.nameEdit.getText().toString());
					activity.settings.setBirthday(activity.birthdayText.getText()
							.toString());
					activity.settings.setAddress(activity.addressEdit.getText()
							.toString());
					activity.settings.setEmail(activity.emailEdit.getText().toString());
					activity.settings.setSex(activity.sex);
					// The info value is parsed a second time as JSON. If info or is_complete is
					// missing, getString throws JSONException. The catch then skips finish, but
					// the toast and the settings writes have already happened.
					String is_information_complete = new JSONObject(rootJSON
							.getString("info")).getString("is_complete");
					// An empty completion flag leaves the stored flag unchanged.
					if (!TextUtils.isEmpty(is_information_complete)) {
						activity.settings.setInfoComplete(is_information_complete);
					}
					// 判断真实姓名是否修改成功
					if (!TextUtils.isEmpty(previousTrueName)
							&& previousTrueName.equals(activity.settings.getTrueName())) {
						// These events fire only when the stored name now equals the previous one;
						// an empty previous name skips them.
						MobclickAgent.onEvent(activity.context,
								"A_CHENGE_TRUE_NAME");
						EventTimer.startEvent(activity.context,
								"A_CHENGE_TRUE_NAME");
					}
					// 判断地址是否修改成功
					if (!TextUtils.isEmpty(previousAddress)
							&& previousAddress.equals(activity.settings.getAddress())) {
						// The same rule applies to the address: the events fire only when a
						// non-empty previous address equals the newly stored one.
						MobclickAgent.onEvent(activity.context,
								"A_CHENGE_ADDRESS");
						EventTimer.startEvent(activity.context,
								"A_CHENGE_ADDRESS");
					}
					MobclickAgent
							.onEvent(activity.context, "A_MY_INFO");
					EventTimer.startEvent(activity.context,
							"A_MY_INFO");
					// finish runs only on success, so after a failed save the form stays open for
					// another attempt.
					activity.finish();
				} else {
					ToastUtil.showToast(activity.context, message, false);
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

		if (!NetworkUtil.isNetworkAvailable(activity.context)) {
			ToastHelper.showNoNetwork(activity.context);
		} else {
			ToastHelper.showRequestFailed(activity.context);
		}
	}
}
