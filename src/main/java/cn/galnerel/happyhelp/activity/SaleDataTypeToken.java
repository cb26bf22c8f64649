/*
 * Captures the full nested sale response type as a TypeToken subclass so Gson can build the
 * generic beans. It also keeps the handler that created it.
 */
package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.bean.SaleBean;

import com.google.gson.reflect.TypeToken;

class SaleDataTypeToken extends
		TypeToken<BaseDataBean<BaseDataListBean<SaleBean>>> {

	final SaleDataHandler callback;

	SaleDataTypeToken(SaleDataHandler callback) {
		super();
		this.callback = callback;
	}

}
