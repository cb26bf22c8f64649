/*
 * Captures the status-wrapper-of-common-room type that Gson needs to parse a single room reply.
 */
package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.CommonRoomBean;

import com.google.gson.reflect.TypeToken;

class SosRoomTypeToken extends TypeToken<BaseDataBean<CommonRoomBean>> {
	final SosStartIntentCallback callback;

	SosRoomTypeToken(SosStartIntentCallback callback) {
		super();
		this.callback = callback;
	}
}
