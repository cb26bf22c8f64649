/*
 * Gson TypeToken for BaseDataBean<BaseDataListBean<HistoryRecordFatherBean>>;
 * RecordHistoryCallback builds one per reply and calls getType() to parse it. The owner field is
 * only stored.
 */
package cn.galnerel.happyhelp.fragment;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.bean.HistoryRecordFatherBean;

import com.google.gson.reflect.TypeToken;

/**
 * 获取历史纪录接口数据解析TypeToken
 */
class RecordHistoryTypeToken extends
		TypeToken<BaseDataBean<BaseDataListBean<HistoryRecordFatherBean>>> {

	
	final RecordHistoryCallback owner;
	
	RecordHistoryTypeToken(RecordHistoryCallback owner) {
		this.owner = owner;
	}
}
