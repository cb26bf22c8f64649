/*
 * Subclasses Gson's TypeToken so that getType() keeps the full nested type
 * BaseDataBean<BaseDataListBean<EvaluateBean>>. MajorDetailCallback hands that type to fromJson
 * when it parses a reply page.
 */
package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.bean.EvaluateBean;

import com.google.gson.reflect.TypeToken;

/** 评论类型Token **/
class EvaluateTypeToken extends TypeToken<BaseDataBean<BaseDataListBean<EvaluateBean>>> {
	/** 回复列表回调处理 **/
	final MajorDetailCallback mdc;

	/**
	 * 评论类型Token
	 * 
	 * @param mdc 回复列表回调处理
	 */
	EvaluateTypeToken(final MajorDetailCallback mdc) {
		this.mdc = mdc;
	}
}
