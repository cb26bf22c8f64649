/*
 * TypeToken subclass giving Gson the full type BaseDataBean<UserInfoBean>; it also holds the
 * callback that created it.
 */
package cn.galnerel.happyhelp.net2;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.UserInfoBean;

import com.google.gson.reflect.TypeToken;

/**
 * 获取其他用户信息接口返回数据的解析类型
 *
 */
class UserInfoTypeToken extends
		TypeToken<BaseDataBean<UserInfoBean>> {

	final UserInfoCallback callback;

	UserInfoTypeToken(UserInfoCallback callback) {
		this.callback = callback;
	}
}
