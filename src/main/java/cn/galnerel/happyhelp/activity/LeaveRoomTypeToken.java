/*
 * Gson type token that keeps BaseDataBean<String> as the generic type at runtime; the outer
 * reference is stored but not read here.
 */
package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.bean.BaseDataBean;

import com.google.gson.reflect.TypeToken;

class LeaveRoomTypeToken extends TypeToken<BaseDataBean<String>> {
	final RoomCloseListenerCallback outer;

	LeaveRoomTypeToken(RoomCloseListenerCallback outer) {
		this.outer = outer;
	}
}
