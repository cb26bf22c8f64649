/*
 * Gson TypeToken that captures the full generic type of the group list response, so
 * MyGroupResponseCallback can pass it to fromJson.
 */
package cn.galnerel.happyhelp.fragment;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.bean.GroupInfoBean;

import com.google.gson.reflect.TypeToken;

class MyGroupResponseType extends
		TypeToken<BaseDataBean<BaseDataListBean<GroupInfoBean>>> {

	final MyGroupResponseCallback owner;

	MyGroupResponseType(MyGroupResponseCallback owner) {
		this.owner = owner;
	}

}
