/*
 * Gson TypeToken that captures BaseDataBean<UserInfoBean> for the submit response parsed in
 * RegisterSubmitRequestCallback.
 */
package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.UserInfoBean;

import com.google.gson.reflect.TypeToken;

class RegisterSubmitResponseType extends
		TypeToken<BaseDataBean<UserInfoBean>> {
	final RegisterSubmitRequestCallback callback;

	RegisterSubmitResponseType(RegisterSubmitRequestCallback callback) {
		this.callback = callback;
	}
}
