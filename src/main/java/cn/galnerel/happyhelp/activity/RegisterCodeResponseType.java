/*
 * Gson TypeToken that captures BaseDataBean<UserInfoBean> for parsing the code request response in
 * RegisterCodeRequestCallback.
 */
package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.UserInfoBean;

import com.google.gson.reflect.TypeToken;

class RegisterCodeResponseType extends
		TypeToken<BaseDataBean<UserInfoBean>> {
	final RegisterCodeRequestCallback callback;

	RegisterCodeResponseType(RegisterCodeRequestCallback callback) {
		this.callback = callback;
	}
}
