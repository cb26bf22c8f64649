/*
 * Handles the reply to a group avatar request made from MyGroupFragment. A non-empty body is
 * parsed with Gson, and the outcome is reported only through toasts. Failures pick a no-network or
 * request-failed toast from the current connectivity.
 */
package cn.galnerel.happyhelp.fragment;

import android.content.Context;
import android.text.TextUtils;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.bean.GroupAvatarBean;
import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.CustomToast;

import com.fct.android.util.Logger;
import com.fct.android.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

class MyGroupAvatarCallback extends BaseResponseHandler {

	final MyGroupFragment owner;

	MyGroupAvatarCallback(MyGroupFragment owner, Context context, boolean autoLogin) {
		super(context, autoLogin);
		this.owner = owner;
	}

	@Override
	public void success(String response) {
		Logger.info("MyGroupFragment", "===>>" + response);
		BaseDataBean<BaseDataListBean<GroupAvatarBean>> bean = null;
		if (!TextUtils.isEmpty(response)) {
			Gson gson = new Gson();
			try {
				// A JsonSyntaxException is only printed and leaves bean null, so malformed JSON
				// reaches the data-error toast below.
				bean = gson.fromJson(response, new GroupAvatarType(this).getType());
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			}
			if (bean == null) {
				ToastUtil.showDataError(owner.context);
			} else {
				// Only status "0" produces a toast, showing the server's message; any other status
				// shows nothing.
				if ("0".equals(bean.getStatus())) {
					CustomToast.show(owner.context, bean.getMessage(), false);
				}
			}
		} else {
			ToastUtil.showDataError(owner.context);
		}
	}

	@Override
	public void failure(Throwable error, String content) {
		Logger.error("MyGroupFragment", error.getMessage());
		// Connectivity is checked at failure time, so an offline device gets the no-network toast
		// instead of a generic failure.
		if (!NetworkUtil.isNetworkAvailable(owner.context)) {
			ToastUtil.showNoNetwork(owner.context);
		} else {
			ToastUtil.showRequestFailed(owner.context);
		}
	}

}
