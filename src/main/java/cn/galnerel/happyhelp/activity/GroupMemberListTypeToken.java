/*
 * TypeToken subclass whose generic superclass carries the full nested response type, so
 * DismissGroupCallback can have Gson rebuild it despite type erasure.
 */
package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.bean.GroupMemberInfoBean;

import com.google.gson.reflect.TypeToken;

class GroupMemberListTypeToken extends TypeToken<BaseDataBean<BaseDataListBean<GroupMemberInfoBean>>> {
	final DismissGroupCallback callback;
	GroupMemberListTypeToken(DismissGroupCallback callback) {
		super();
		this.callback = callback;
	}
}
