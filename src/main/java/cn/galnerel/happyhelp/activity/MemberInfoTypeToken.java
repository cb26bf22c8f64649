/*
 * TypeToken subclass that captures the nested member-list response type, so Gson in
 * LoadMembersCallback can rebuild the generic bean despite type erasure.
 */
package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.bean.GroupMemberInfoBean;

import com.google.gson.reflect.TypeToken;

class MemberInfoTypeToken extends TypeToken<BaseDataBean<BaseDataListBean<GroupMemberInfoBean>>> {
	final LoadMembersCallback callback;
	MemberInfoTypeToken(LoadMembersCallback callback) {
		super();
		this.callback = callback;
	}
}
