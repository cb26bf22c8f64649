/*
 * Gson TypeToken that captures BaseDataBean<BaseDataListBean<HistoryRecordFatherBean>> for parsing
 * history-record replies; its fragment field is only stored.
 */
package cn.galnerel.happyhelp.fragment;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.bean.HistoryRecordFatherBean;

import com.google.gson.reflect.TypeToken;

/**获取历史记录数据解析TypeToken*/
class RecordFragmentTypeToken extends 
TypeToken<BaseDataBean<BaseDataListBean<HistoryRecordFatherBean>>> {

	final HIS_RecordFragment fragment;
	
	RecordFragmentTypeToken(HIS_RecordFragment fragment) {
		this.fragment = fragment;
	}
};
