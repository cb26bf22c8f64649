/*
 * Handles the reply to the second password-recovery request. Gson maps the body to
 * BaseDataBean<String>. Status "1" shows a success toast and, one second later, runs
 * FindPwdSecondDelayTask, which calls resetPasswordAsync with the activity's phone and the arg
 * captured here. Null, unparseable or empty bodies show the empty-data toast. Other statuses show
 * the server message as a failure toast, and transport failures choose a toast by connectivity.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.TipToast;

import com.fct.android.util.Logger;
import com.fct.android.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

final class FindPwdSecondCallback extends BaseResponseHandler {
	final FindPwdSecondActivity activity;
	/**
	 * Passed unchanged to FindPwdSecondDelayTask and not read anywhere else in this class.
	 */
	private final String arg;

	FindPwdSecondCallback(FindPwdSecondActivity activity,
			Context context, boolean isShowDialog, String arg) {
		super(context, isShowDialog);
		this.activity = activity;
		this.arg = arg;
	}

	@Override
	public void success(String content) {
		Logger.debug("FindPwdSecondActivity", content);
		if (!TextUtils.isEmpty(content)) {
			BaseDataBean<String> baseDataBean = null;
			try {
				Gson gson = new Gson();
				baseDataBean = gson.fromJson(content,
						new FindPwdSecondTypeToken(this).getType());
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			}
			if (null == baseDataBean) {
				ToastUtil.showEmptyData(activity.context);
			} else {
				if ("1".equals(baseDataBean.getStatus())) {
					TipToast.showToast(activity.context,
							baseDataBean.getMessage(), true);
					// A Handler built with no arguments binds to the calling thread's Looper, so
					// this callback must run on a thread that has one. The task fires after 1000
					// ms.
					new Handler().postDelayed(new FindPwdSecondDelayTask(this, arg), 1000);
				} else {
					TipToast.showToast(activity.context,
							baseDataBean.getMessage(), false);
				}
			}
		} else {
			ToastUtil.showEmptyData(activity.context);
		}
	}

	@Override
	public void failure(Throwable error, String content) {
		Logger.error("FindPwdSecondActivity", error.getMessage());
		if (!NetworkUtil.isNetworkAvailable(activity.context)) {
			ToastUtil.showDisconnected(activity.context);
		} else {
			ToastUtil.showNetworkError(activity.context);
		}
	}
}
