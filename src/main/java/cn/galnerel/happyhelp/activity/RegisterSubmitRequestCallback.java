/*
 * Handles the registration submit response for RegisterActivity. On status "1", success stores the
 * returned hhpid, token and phone number in settings, then opens SettingPwdActivity and finishes
 * the register screen. An empty or unparseable body gives a data-error toast, any other status
 * shows the server message, and failure gives a network or request toast.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.UserInfoBean;
import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.ToastUtil;

import com.fct.android.util.LogUtil;
import com.fct.android.util.ToastHelper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

class RegisterSubmitRequestCallback extends BaseResponseHandler {
	RegisterSubmitRequestCallback(RegisterActivity activity, Context context, boolean cancelable) {
		super(context, cancelable);
		this.activity = activity;
	}

	final RegisterActivity activity;

	@Override
	public void success(String result) {
		LogUtil.info("RegisterActivity", result);
		if (!TextUtils.isEmpty(result)) {
			BaseDataBean<UserInfoBean> response = null;
			try {
				// A parse error is printed and leaves response null, which leads to the data-error
				// toast.
				response = new Gson().fromJson(result,
						new RegisterSubmitResponseType(this).getType());
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			}
			if (response == null) {
				ToastHelper.showDataError(activity.context);
			} else {
				if ("1".equals(response.getStatus())) {
					UserInfoBean userInfo = response.getInfo();
					// The values are saved before the next screen starts. Its intent carries no
					// extras, unlike the BindTel path in RegisterSubmitListener.
					activity.settings.setHhpid(userInfo.getHhpid());
					activity.settings.setHhptoken(userInfo.getHhptoken());
					activity.settings.setPhonenum(userInfo.getPhonenum());
					Intent intent = new Intent(activity.context, SettingPwdActivity.class);
					activity.startActivity(intent);
					activity.finish();
				} else {
					ToastUtil.showToast(activity.context, response.getMessage(), false);
				}
			}
		} else {
			ToastHelper.showDataError(activity.context);
		}
	}

	@Override
	public void failure(Throwable error, String message) {
		LogUtil.debug("RegisterActivity", error.getMessage());
		if (!NetworkUtil.isNetworkAvailable(activity.context))
			ToastHelper.showNetworkUnavailable(activity.context);
		else
			ToastHelper.showRequestFailed(activity.context);

	}
}
