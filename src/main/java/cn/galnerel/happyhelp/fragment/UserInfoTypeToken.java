/*
 * Gson TypeToken for BaseDataBean<UserInfoBean>; UserInfoCallback builds one per reply to get the
 * parse type. The owner field is only stored.
 */
package cn.galnerel.happyhelp.fragment;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.UserInfoBean;

import com.google.gson.reflect.TypeToken;

/**
 * 获取用户信息数据解析
 */
class UserInfoTypeToken extends TypeToken<BaseDataBean<UserInfoBean>> {

	final UserInfoCallback owner;
	
	UserInfoTypeToken(UserInfoCallback owner) {
		this.owner = owner;
	}
}
