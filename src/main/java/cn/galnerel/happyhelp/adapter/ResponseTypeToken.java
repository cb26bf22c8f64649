/*
 * Gives Gson the full generic type BaseDataBean<String>, so that reply parsing keeps the type
 * argument that erasure would otherwise lose.
 */
package cn.galnerel.happyhelp.adapter;

import cn.galnerel.happyhelp.bean.BaseDataBean;

import com.google.gson.reflect.TypeToken;

class ResponseTypeToken extends TypeToken<BaseDataBean<String>> {
private final ActionResponseCallback2 callback;
ResponseTypeToken(ActionResponseCallback2 callback) {
	this.callback = callback;
}
}
