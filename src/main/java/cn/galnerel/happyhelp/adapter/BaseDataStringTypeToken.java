/*
 * TypeToken subclass whose getType() yields BaseDataBean<String>, so Gson keeps the generic
 * argument despite erasure.
 */
package cn.galnerel.happyhelp.adapter;

import cn.galnerel.happyhelp.bean.BaseDataBean;

import com.google.gson.reflect.TypeToken;

/**
 * 解析反馈数据类型标识
 */
class BaseDataStringTypeToken extends TypeToken<BaseDataBean<String>> {
	final BrokeCommentCallback callback;

	BaseDataStringTypeToken(BrokeCommentCallback callback) {
		this.callback = callback;
	}
}
