/*
 * Captures the generic type BaseDataBean<String> for Gson parsing and keeps a reference to its
 * AddressBookCallback.
 */
package cn.galnerel.happyhelp.adapter;

import cn.galnerel.happyhelp.bean.BaseDataBean;

import com.google.gson.reflect.TypeToken;

class StringDataTypeToken extends TypeToken<BaseDataBean<String>> {
	final AddressBookCallback onwer;

	StringDataTypeToken(AddressBookCallback onwer) {
		this.onwer = onwer;
	}
}
