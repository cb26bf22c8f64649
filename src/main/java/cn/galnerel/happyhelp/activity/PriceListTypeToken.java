/*
 * Gson type token for a reply whose data wraps a list of PriceBean, so fromJson can build the
 * nested generic type. It keeps a reference to the BidResponseCallback that made it.
 */
package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.bean.PriceBean;

import com.google.gson.reflect.TypeToken;

class PriceListTypeToken extends TypeToken<BaseDataBean<BaseDataListBean<PriceBean>>> {
    final BidResponseCallback activity;

	PriceListTypeToken(final BidResponseCallback activity) {
		super();
		this.activity = activity;
	}
}
