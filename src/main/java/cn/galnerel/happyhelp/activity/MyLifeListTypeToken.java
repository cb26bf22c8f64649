/*
 * Captures the generic type of the post list response so Gson can build the nested list beans; the
 * callback field is only stored.
 */
package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.bean.CommonInfoBean;

import com.google.gson.reflect.TypeToken;

class MyLifeListTypeToken
		extends TypeToken<BaseDataBean<BaseDataListBean<CommonInfoBean>>> {

	final MyLifeListCallback listCallback;

	MyLifeListTypeToken(MyLifeListCallback listCallback) {
		this.listCallback = listCallback;
	}
}
