/*
 * TypeToken subclass capturing BaseDataBean<BaseDataListBean<FocusUserBean>> so that Gson keeps
 * the nested generic types when FriListChooseListCallback parses the friend list. The callback
 * field is only stored.
 */
package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.bean.FocusUserBean;

import com.google.gson.reflect.TypeToken;

final class FriListChooseTypeToken extends
		TypeToken<BaseDataBean<BaseDataListBean<FocusUserBean>>> {
	final FriListChooseListCallback callback;

	FriListChooseTypeToken(FriListChooseListCallback callback) {
		this.callback = callback;
	}
}
