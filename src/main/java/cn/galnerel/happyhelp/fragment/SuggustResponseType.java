/*
 * Gson TypeToken for a BaseDataBean whose payload is a String, used by SuggustCallback's fromJson.
 */
package cn.galnerel.happyhelp.fragment;

import cn.galnerel.happyhelp.bean.BaseDataBean;

import com.google.gson.reflect.TypeToken;

class SuggustResponseType extends
		TypeToken<BaseDataBean<String>> {

	final SuggustCallback owner;

	SuggustResponseType(SuggustCallback owner) {
		this.owner = owner;
	}

}
