/*
 * Fetches a single room before navigating. The caller supplies a ready Intent, and on a reply with
 * status "1" the parsed room is added as the "bean" extra and that Intent is started from the SOS
 * overview. An empty body or unparsable JSON shows a data-error toast, and another status shows
 * the server message. A failed request shows a network or server error depending on connectivity.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.CommonRoomBean;
import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.ToastUtil;

import com.fct.android.util.Logger;
import com.fct.android.util.ToastHelper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.Serializable;

class SosStartIntentCallback extends BaseResponseHandler {
	final SosPandectActivity activity;

	SosStartIntentCallback(SosPandectActivity sos, Context arg2,
			boolean arg3, Intent intent) {
		super(arg2, arg3);
		activity = sos;
		this.intent = intent;
	}

	/**
	 * The caller's Intent, started as given except for the added room extra, so the caller chooses
	 * the destination.
	 */
	private final Intent intent;

	@Override
	public void success(String arg0) {
		Logger.info("SosPandectActivity", arg0);
		if (!TextUtils.isEmpty(arg0)) {
			BaseDataBean<CommonRoomBean> baseDataBean = null;

			try {
				baseDataBean = new Gson().fromJson(arg0,
						new SosRoomTypeToken(this).getType());// <- json
																// 转换成类对象
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			}
			if (baseDataBean == null) {
				ToastHelper.showDataError(activity.context);
			} else {
				if ("1".equals(baseDataBean.getStatus())) {

					intent.putExtra("bean", (Serializable) baseDataBean.getInfo());

					activity.startActivity(intent);

				} else {
					ToastUtil.showToast(activity.context,
							baseDataBean.getMessage(), false);
				}
			}
		} else {
			ToastHelper.showDataError(activity.context);
		}
	}

	@Override
	public void failure(Throwable arg0, String arg1) {
		Logger.error("SosPandectActivity", arg0.getMessage());
		if (!NetworkUtil.isNetworkAvailable(activity.context)) {
			ToastHelper.showNetworkError(activity.context);
		} else {
			ToastHelper.showServerError(activity.context);
		}
	}
}
