package cn.galnerel.happyhelp.activity;

import android.content.Context;
import android.text.TextUtils;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.ToastUtil;

import com.fct.android.util.Logger;
import com.fct.android.util.NetTips;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * Handles the leave-room response. Gson parses it into BaseDataBean<String> instead of reading
 * JSONObject keys.
 */
class RoomCloseListenerCallback extends BaseResponseHandler {
	final CommonRoomActivity activity;

	RoomCloseListenerCallback(CommonRoomActivity activity, Context context, boolean showProgressOrNo) {
		super(context, showProgressOrNo);
		this.activity = activity;
	}

	@Override
	public void success(String content) {
		Logger.info("CommonRoomActivity", content);
		if (!TextUtils.isEmpty(content)) {
			Gson gson = new Gson();
			BaseDataBean<String> bean = null;
			try {
				// The TypeToken subclass keeps the generic BaseDataBean<String> type at runtime,
				// so Gson can build it.
				bean = gson.fromJson(content, new LeaveRoomTypeToken(this).getType());
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			}
			// Malformed JSON leaves bean null and gets the same data-error tip as an empty body.
			if (bean == null) {
				NetTips.showDataError(activity.context);
			} else {
				if ("1".equals(bean.getStatus())) {
					ToastUtil.showToast(activity.context, bean.getMessage(), true);
					activity.finish();
				} else {
					ToastUtil.showToast(activity.context, bean.getMessage(), false);
				}
			}
		} else {
			NetTips.showDataError(activity.context);
		}
	}

	@Override
	public void failure(Throwable error, String msg) {
		Logger.error("CommonRoomActivity", error.getMessage());
		// Connectivity is checked first, so the user sees a no-network tip instead of a generic
		// failure.
		if (!NetworkUtil.isNetworkAvailable(activity.context)) {
			NetTips.showNoNetwork(activity.context);
		} else {
			NetTips.showRequestFailed(activity.context);
		}
	}
}
