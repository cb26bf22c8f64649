/*
 * Named TypeToken subclass whose getType() yields BaseDataBean<CommonRoomBean> for Gson; it also
 * keeps the callback that created it.
 */
package cn.galnerel.happyhelp.net2;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.CommonRoomBean;

import com.google.gson.reflect.TypeToken;

/**
 * 进入房间接口返回数据的解析类型
 *
 */
class EnterRoomTypeToken extends
		TypeToken<BaseDataBean<CommonRoomBean>> {

	final EnterRoomCallback callback;

	EnterRoomTypeToken(EnterRoomCallback callback) {
		this.callback = callback;
	}
}
