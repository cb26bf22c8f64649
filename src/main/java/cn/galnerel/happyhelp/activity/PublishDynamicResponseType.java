/*
 * Gson TypeToken subclass that captures the generic type BaseDataBean<String> for parsing in
 * PublishDynamicCallback.
 */
package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.bean.BaseDataBean;

import com.google.gson.reflect.TypeToken;

class PublishDynamicResponseType extends
		TypeToken<BaseDataBean<String>> {
	final PublishDynamicCallback callback;

	PublishDynamicResponseType(PublishDynamicCallback callback) {
		this.callback = callback;
	}
}
