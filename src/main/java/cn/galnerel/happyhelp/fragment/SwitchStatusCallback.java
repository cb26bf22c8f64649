package cn.galnerel.happyhelp.fragment;

import android.content.Context;

import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.util.JsonUtils;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.HHToast;

import com.fct.android.util.Logger;
import com.fct.android.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * “附近请教”消息接收开关接口回调：成功后保存请求的状态（messageType）并刷新开关图标
 */
class SwitchStatusCallback extends BaseResponseHandler {
	final MoreFragment fragment;

	SwitchStatusCallback(MoreFragment fragment, Context context, boolean showWaitDialog) {
		super(context, showWaitDialog);
		this.fragment = fragment;
	}

	@Override
	public void success(String response) {
		Logger.info("MoreFragment", response);
		try {
			JSONObject object = new JSONObject(response);
			if ("1".equals(JsonUtils.optString(object, "status"))) {
				// "1" 开启，"2" 关闭：请求的 type 即新的状态
				fragment.settings.setPushNearAsk(fragment.messageType);
				fragment.refreshSwitchState();
			} else {
				HHToast.showToast(fragment.context, JsonUtils.optString(object, "message"), false);
			}
		} catch (JSONException e) {
			ToastUtil.showDataError(fragment.context);
		}
	}

	@Override
	public void failure(Throwable error, String content) {
		if (!NetworkUtil.isNetworkAvailable(fragment.context)) {
			ToastUtil.showNoNetwork(fragment.context);
		} else {
			ToastUtil.showRequestFailed(fragment.context);
		}
	}
}
