/*
 * Captures the generic type of a status wrapper holding a list of common rooms, so Gson can parse
 * the SOS list reply.
 */
package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.bean.CommonRoomBean;

import com.google.gson.reflect.TypeToken;

class SosListTypeToken extends
		TypeToken<BaseDataBean<BaseDataListBean<CommonRoomBean>>> {
	final SosListCallback callback;

	SosListTypeToken(SosListCallback callback) {
		super();
		this.callback = callback;
	}
}
