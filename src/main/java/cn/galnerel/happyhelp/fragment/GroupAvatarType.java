/*
 * Gson TypeToken that captures the full generic type of the group avatar response, so
 * MyGroupAvatarCallback can pass it to fromJson.
 */
package cn.galnerel.happyhelp.fragment;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.bean.GroupAvatarBean;

import com.google.gson.reflect.TypeToken;

class GroupAvatarType extends
		TypeToken<BaseDataBean<BaseDataListBean<GroupAvatarBean>>> {

	final MyGroupAvatarCallback owner;

	GroupAvatarType(MyGroupAvatarCallback owner) {
		this.owner = owner;
	}

}
