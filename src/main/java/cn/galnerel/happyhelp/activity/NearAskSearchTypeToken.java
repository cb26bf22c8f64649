/*
 * Gives Gson the generic type of the nearby search response, the same shape as the list response;
 * the callback reference is only stored.
 */
package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.bean.CommonListBean;

import com.google.gson.reflect.TypeToken;

class NearAskSearchTypeToken extends TypeToken<BaseDataBean<BaseDataListBean<CommonListBean>>> {

	final NearAskSearchCallback callback;

	NearAskSearchTypeToken(NearAskSearchCallback callback) {
		this.callback = callback;
	}
}
