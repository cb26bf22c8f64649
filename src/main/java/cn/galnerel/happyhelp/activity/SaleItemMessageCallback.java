package cn.galnerel.happyhelp.activity;

import android.content.Context;
import android.text.TextUtils;

import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.util.JsonUtils;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.ResultToast;

import com.fct.android.util.Logger;
import com.fct.android.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Result of leaving a message on an auction item: on success the input is cleared and the list is
 * loaded again from its first page.
 */
class SaleItemMessageCallback extends BaseResponseHandler {
	final SaleItemMessageActivity activity;

	SaleItemMessageCallback(SaleItemMessageActivity activity, Context context, boolean showProgress) {
		super(context, showProgress);
		this.activity = activity;
	}

	@Override
	public void success(String response) {
		Logger.info("DealRecordActivity", response);
		if (TextUtils.isEmpty(response)) {
			ToastUtil.showDataError(activity.context);
			return;
		}
		try {
			JSONObject object = new JSONObject(response);
			String status = JsonUtils.optString(object, "status");
			String message = JsonUtils.optString(object, "message");
			if ("1".equals(status)) {
				activity.inputView.setInputText("");
				NetworkUtil.hideSoftInput(activity);
				ResultToast.show(activity.context, message, true);
				activity.firstPage = true;
				activity.loadMessages();
			} else {
				ResultToast.show(activity.context, message, false);
			}
		} catch (JSONException e) {
			ToastUtil.showDataError(activity.context);
			e.printStackTrace();
		}
	}

	@Override
	public void failure(Throwable error, String message) {
		Logger.error("DealRecordActivity", error.getMessage());
		if (!NetworkUtil.isNetworkAvailable(activity.context)) {
			ToastUtil.showNoNetwork(activity.context);
		} else {
			ToastUtil.showRequestFailed(activity.context);
		}
	}
}
