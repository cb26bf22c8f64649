/*
 * Handles the reply to the first password-recovery step. Gson parses the body into
 * BaseDataBean<UserInfoBean> through FindPwdFirstTypeToken. Status "1" shows a success toast and
 * opens FindPwdSecondActivity, passing the typed phone number plus the lettercode and countrynum
 * from the info bean, then finishes this screen. A parse error, a null result or an empty body
 * each end in the empty-data toast, and any other status shows the server message as a failure
 * toast. Transport failures pick the disconnected or network-error toast by current connectivity.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.UserInfoBean;
import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.TipToast;

import com.fct.android.util.Logger;
import com.fct.android.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

final class FindPwdFirstCallback extends BaseResponseHandler {
	final FindPwdFirstActivity activity;

	FindPwdFirstCallback(FindPwdFirstActivity activity,
			Context context, boolean isShowDialog) {
		super(context, isShowDialog);
		this.activity = activity;
	}

	@Override
	public void success(String content) {
		Logger.debug("FindPwdFirstActivity", content);
		if (!TextUtils.isEmpty(content)) {
			// Starts as null so that a JsonSyntaxException caught below falls through to the same
			// empty-data branch as a body that Gson maps to null.
			BaseDataBean<UserInfoBean> baseDataBean = null;
			try {
				Gson gson = new Gson();
				baseDataBean = gson.fromJson(content,
						new FindPwdFirstTypeToken(this).getType());
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			}
			if (null == baseDataBean) {
				ToastUtil.showEmptyData(activity.context);
			} else {
				if ("1".equals(baseDataBean.getStatus())) {
					TipToast.showToast(activity.context,
							baseDataBean.getMessage(), true);
					UserInfoBean bean = baseDataBean.getInfo();
					Intent intent = new Intent(activity,
							FindPwdSecondActivity.class);
					// The phone number is read from the edit field when the reply arrives, so an
					// edit made while the request was pending is what gets forwarded.
					intent.putExtra("phonenum", activity.phoneEdit.getText()
							.toString());
					intent.putExtra("lettercode", bean.getLettercode());
					intent.putExtra("countrynum", bean.getCountrynum());
					activity.startActivity(intent);
					// Finishing after startActivity takes this screen off the back stack, so
					// pressing back from the second step does not return here.
					activity.finish();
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
		Logger.error("FindPwdFirstActivity", error.getMessage());
		if (!NetworkUtil.isNetworkAvailable(activity.context)) {
			ToastUtil.showDisconnected(activity.context);
		} else {
			ToastUtil.showNetworkError(activity.context);
		}
	}
}
