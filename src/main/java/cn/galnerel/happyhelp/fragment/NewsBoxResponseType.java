/*
 * Gson TypeToken that captures the full generic type of the news box response, so
 * NewsBoxResponseCallback can pass it to fromJson.
 */
package cn.galnerel.happyhelp.fragment;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.bean.NewsBoxBean;

import com.google.gson.reflect.TypeToken;

class NewsBoxResponseType extends
		TypeToken<BaseDataBean<BaseDataListBean<NewsBoxBean>>> {

	final NewsBoxResponseCallback owner;

	NewsBoxResponseType(NewsBoxResponseCallback owner) {
		this.owner = owner;
	}

}
