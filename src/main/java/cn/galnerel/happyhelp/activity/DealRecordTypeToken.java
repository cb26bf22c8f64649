/*
 * Subclassing TypeToken keeps the nested generic type
 * BaseDataBean<BaseDataListBean<DealRecordFatherBean>> at runtime, so DealRecordCallback's Gson
 * call can build typed list elements.
 */
package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.bean.DealRecordFatherBean;

import com.google.gson.reflect.TypeToken;

class DealRecordTypeToken
        extends
        TypeToken<BaseDataBean<BaseDataListBean<DealRecordFatherBean>>> {

    DealRecordTypeToken(final DealRecordCallback dealRecordCallback) {
        super();
        owner = dealRecordCallback;
    }

    final DealRecordCallback owner;
}
