/*
 * TypeToken subclass giving Gson the type BaseDataBean<String>; it holds the callback that created
 * it.
 */
package cn.galnerel.happyhelp.net2;

import cn.galnerel.happyhelp.bean.BaseDataBean;

import com.google.gson.reflect.TypeToken;

/**
 * 举报接口返回数据的解析类型
 *
 */
class ReportTypeToken extends
		TypeToken<BaseDataBean<String>> {

	final ReportCallback callback;

	ReportTypeToken(ReportCallback callback) {
		this.callback = callback;
	}
}
