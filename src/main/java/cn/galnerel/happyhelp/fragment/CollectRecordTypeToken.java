/*
 * Captures BaseDataBean<BaseDataListBean<CollectAudioBean>> so CollectRecordCallback can have Gson
 * parse the nested generic list.
 */
package cn.galnerel.happyhelp.fragment;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.bean.CollectAudioBean;

import com.google.gson.reflect.TypeToken;

class CollectRecordTypeToken extends TypeToken<BaseDataBean<BaseDataListBean<CollectAudioBean>>> {
    final CollectRecordCallback callback;

    CollectRecordTypeToken(CollectRecordCallback callback2) {
        super();
        this.callback = callback2;
    }
}
