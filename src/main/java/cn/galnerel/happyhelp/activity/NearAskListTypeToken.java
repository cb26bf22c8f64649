/*
 * Supplies Gson with the full generic type of the nearby list response so nested CommonListBean
 * items are built; callback is only stored.
 */
package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.bean.CommonListBean;

import com.google.gson.reflect.TypeToken;

class NearAskListTypeToken extends TypeToken<BaseDataBean<BaseDataListBean<CommonListBean>>> {

	final NearAskListCallback callback;

	NearAskListTypeToken(NearAskListCallback callback) {
		this.callback = callback;
	}
}
