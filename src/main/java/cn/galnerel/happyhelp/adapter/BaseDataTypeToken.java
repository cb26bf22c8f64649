/*
 * Gson type token that captures BaseDataBean<String>, so DynamicActionCallback can parse replies
 * with the generic argument kept.
 */
package cn.galnerel.happyhelp.adapter;

import cn.galnerel.happyhelp.bean.BaseDataBean;

import com.google.gson.reflect.TypeToken;

class BaseDataTypeToken extends TypeToken<BaseDataBean<String>> {

	final DynamicActionCallback callback;
	
	BaseDataTypeToken(DynamicActionCallback callback){
		this.callback = callback;
	}
	
}
