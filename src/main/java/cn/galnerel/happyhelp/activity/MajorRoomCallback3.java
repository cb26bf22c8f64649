/*
 * Handles a room-detail reply for MajorAskActivity: the JSON is parsed into BaseDataBean of
 * MajorRoomBean, and status "1" opens MajorRoomActivity with the bean as the "majorRoomBean"
 * extra. Other statuses show the server's message, an empty or unparsable body shows a parse
 * error, and a failed request shows a no-network or request-failed toast depending on current
 * connectivity.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.lang.reflect.Type;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.MajorRoomBean;
import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.CustomToast;

import com.fct.android.util.Logger;
import com.fct.android.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

class MajorRoomCallback3 extends BaseResponseHandler {
	final MajorAskActivity activity;

	MajorRoomCallback3(MajorAskActivity activity, Context context, boolean isShowProgressDialog) {
		super(context, isShowProgressDialog);
		this.activity = activity;
	}

	@Override
	public void success(String response) {
		Logger.info("MajorAskActivity", response);
		if (TextUtils.isEmpty(response)) {
			// An empty body is reported as a parse error without calling Gson at all.
			ToastUtil.showParseError(activity.context);
		} else {
			BaseDataBean<MajorRoomBean> out = null;
			Gson gson = new Gson();
			try {
				Type type = new MajorRoomTypeToken2(this).getType();
				// A JsonSyntaxException is caught and printed, leaving out null so the next check
				// reports a parse error.
				out = gson.fromJson(response, type);
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			}
			if (out == null) {
				ToastUtil.showParseError(activity.context);
			} else if ("1".equals(out.getStatus())) {
				MajorRoomBean majorRoomBean = out.getInfo();
				Intent intent = new Intent(activity.context, MajorRoomActivity.class);
				intent.putExtra("majorRoomBean", majorRoomBean);
				activity.startActivity(intent);
			} else {
				CustomToast.showToast(activity.context, out.getMessage(), false);
			}
		}
	}

	@Override
	public void failure(Throwable error, String content) {
		Logger.error("MajorAskActivity", error.getMessage());
		if (!NetworkUtil.isNetworkAvailable(activity.context)) {
			ToastUtil.showNoNetwork(activity.context);
		} else {
			ToastUtil.showRequestFailed(activity.context);
		}
	}
}
