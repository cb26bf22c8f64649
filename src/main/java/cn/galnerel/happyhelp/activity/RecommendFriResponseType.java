/*
 * Gson TypeToken that captures BaseDataBean<BaseDataListBean<SortModel>>, so the nested generic
 * list type reaches Gson when RecommendFriRequestCallback parses the response.
 */
package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;

import com.fct.android.sortlistview.SortModel;
import com.google.gson.reflect.TypeToken;

class RecommendFriResponseType extends
		TypeToken<BaseDataBean<BaseDataListBean<SortModel>>> {
	final RecommendFriRequestCallback callback;

	RecommendFriResponseType(RecommendFriRequestCallback callback) {
		this.callback = callback;
	}
}
