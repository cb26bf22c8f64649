/*
 * Captures the status-wrapper-of-major-room type so Gson can parse the major room reply.
 */
package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.MajorRoomBean;

import com.google.gson.reflect.TypeToken;

class MajorRoomTypeToken extends TypeToken<BaseDataBean<MajorRoomBean>> {
	final MajorRoomCallback callback;

	MajorRoomTypeToken(MajorRoomCallback callback) {
		super();
		this.callback = callback;
	}
}
