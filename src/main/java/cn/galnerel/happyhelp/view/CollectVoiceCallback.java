/*
 * Response handler for a request that collects a voice recording for RecordView. On failure it
 * logs the error and shows a request-failed toast or a no-network toast, depending on
 * connectivity. On success it parses the body into BaseDataBean<String> and toasts the server's
 * message. That toast is marked as a success only when the status is "1", and only that case logs
 * and times an analytics event.
 */
package cn.galnerel.happyhelp.view;

import android.content.Context;
import android.text.TextUtils;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.util.EventTimer;
import cn.galnerel.happyhelp.util.NetworkUtil;

import com.fct.android.util.Logger;
import com.fct.android.util.ToastHelper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;

class CollectVoiceCallback extends BaseResponseHandler {
	final RecordView recordView;

	CollectVoiceCallback(RecordView recordView, Context context, boolean showDialog) {
		super(context, showDialog);
		this.recordView = recordView;
	}

	@Override
	public void failure(Throwable error, String content) {
		Logger.error("RecordView", error.getMessage());
		if (NetworkUtil.isNetworkAvailable(recordView.context)) {
			ToastHelper.showRequestFailed(recordView.context);
		} else {
			ToastHelper.showNetworkUnavailable(recordView.context);
		}
	}

	@Override
	public void success(String response) {
		if (!TextUtils.isEmpty(response)) {
			Logger.info("RecordView", response);
			Gson gson = new Gson();
			// The token subclass keeps the generic argument that a plain class literal would lose
			// to erasure.
			Type type = new BaseDataTypeToken(this).getType();
			BaseDataBean<String> baseBean = null;
			try {
				baseBean = (BaseDataBean<String>) gson.fromJson(response, type);
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			}
			// A parse error leaves baseBean null, so malformed JSON and a JSON null body both end
			// in the data-error toast.
			if (baseBean == null) {
				ToastHelper.showDataError(recordView.context);
			} else if ("1".equals(baseBean.getStatus())) {
				ToastUtil.showToast(recordView.context, baseBean.getMessage(), true);

				MobclickAgent.onEvent(recordView.context, "J_COLLECT_VOICE");
				EventTimer.startEvent(recordView.context, "J_COLLECT_VOICE");
			} else {
				ToastUtil.showToast(recordView.context, baseBean.getMessage(), false);
			}
		} else {
			ToastHelper.showDataError(recordView.context);
		}
	}
}
