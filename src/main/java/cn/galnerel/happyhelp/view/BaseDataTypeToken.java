/*
 * Gson type token that captures BaseDataBean<String>, so CollectVoiceCallback can parse responses
 * into that generic type.
 */
package cn.galnerel.happyhelp.view;

import cn.galnerel.happyhelp.bean.BaseDataBean;

import com.google.gson.reflect.TypeToken;

class BaseDataTypeToken extends TypeToken<BaseDataBean<String>> {
	final CollectVoiceCallback callback;

	BaseDataTypeToken(CollectVoiceCallback callback) {
		this.callback = callback;
	}
}
