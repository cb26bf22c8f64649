/*
 * Describes the nearby list response type for Gson, the same generic shape as the other nearby
 * tokens; the activity is only stored.
 */
package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.bean.CommonListBean;

import com.google.gson.reflect.TypeToken;

class NearAskTypeToken extends TypeToken<BaseDataBean<BaseDataListBean<CommonListBean>>> {
	final NearAskActivity activity;

	NearAskTypeToken(NearAskActivity activity) {
		this.activity = activity;
	}
}
