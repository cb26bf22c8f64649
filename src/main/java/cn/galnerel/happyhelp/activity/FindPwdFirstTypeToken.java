/*
 * Captures the generic type BaseDataBean<UserInfoBean> in a TypeToken subclass so that Gson can
 * deserialize the nested generic reply. The callback field is only stored.
 */
package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.UserInfoBean;

import com.google.gson.reflect.TypeToken;

final class FindPwdFirstTypeToken extends
		TypeToken<BaseDataBean<UserInfoBean>> {
	final FindPwdFirstCallback callback;

	FindPwdFirstTypeToken(FindPwdFirstCallback callback) {
		this.callback = callback;
	}
}
