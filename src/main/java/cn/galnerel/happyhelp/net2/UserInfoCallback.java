/*
 * Handles the reply to the other-user profile request. On status "1" it opens PersonalInfoActivity
 * with the parsed UserInfoBean and the room id as extras. Otherwise it shows the server message,
 * and parse or transport errors show generic toasts.
 */
package cn.galnerel.happyhelp.net2;

import android.content.Context;
import android.content.Intent;

import cn.galnerel.happyhelp.activity.PersonalInfoActivity;
import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.UserInfoBean;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.ToastUtil;

import com.fct.android.util.Logger;
import com.fct.android.util.RequestToast;
import com.google.gson.Gson;

/**
 * 获取其他用户信息的网络回调
 *
 */
class UserInfoCallback extends BaseResponseHandler {
	
	private final Context context;
	private final String roomId;

	UserInfoCallback(final Context baseContext,
			final boolean showProgrssDialog,  final Context context, final String roomId) {
		super(baseContext, showProgrssDialog);
		this.context = context;
		this.roomId = roomId;
	}

	@Override
	public void success(final String response) {
		// 得到返回结果
		Logger.debug("NetPublicMethod", response);

		try {
			// UserInfoTypeToken keeps the generic type so that info is parsed as a UserInfoBean.
			// An empty response yields null and falls into the catch.
			BaseDataBean<UserInfoBean> dBean = new Gson().fromJson(response,
					new UserInfoTypeToken(this).getType());
			if ("1".equals(dBean.getStatus())) {
				UserInfoBean uBean = dBean.getInfo();

				Intent intent = new Intent(context, PersonalInfoActivity.class);
				// uBean is null when the reply carries no info, and the screen then receives a
				// null extra.
				intent.putExtra("user_bean", uBean);
				intent.putExtra("roomHhhpid", roomId);
				context.startActivity(intent);
			} else {
				ToastUtil.showToast(context, dBean.getMessage(), false);
			}
		} catch (Exception e) {
			Logger.error("NetPublicMethod", e.getMessage());
		    RequestToast.showDataError(context);
        }
	}
	
	@Override
    public void failure(final Throwable error, final String content) {
		Logger.error("NetPublicMethod", error.getMessage());
	    // Connectivity is checked at failure time to choose the network-error or server-error
	    // toast.
	    if (!NetworkUtil.isNetworkAvailable(context)) {
	        RequestToast.showNetworkError(context);
        } else {
            RequestToast.showServerError(context);
        }
    }
}
