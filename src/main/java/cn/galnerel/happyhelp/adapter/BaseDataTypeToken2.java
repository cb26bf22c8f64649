/*
 * Captures the full generic type BaseDataBean<String>, so Gson can parse a response into it with
 * the String type argument kept.
 */
package cn.galnerel.happyhelp.adapter;

import cn.galnerel.happyhelp.bean.BaseDataBean;

import com.google.gson.reflect.TypeToken;

class BaseDataTypeToken2 extends TypeToken<BaseDataBean<String>> {
	final UnfocusCallback adapter;

	BaseDataTypeToken2(UnfocusCallback adapter) {
		this.adapter = adapter;
	}
}
