/*
 * Captures BaseDataBean<BaseDataListBean<CollectDynamicBean>> as a runtime Type so
 * CollectDynamicCallback can have Gson parse the nested generic list.
 */
package cn.galnerel.happyhelp.fragment;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.bean.CollectDynamicBean;

import com.google.gson.reflect.TypeToken;

class CollectDynamicTypeToken extends TypeToken<BaseDataBean<BaseDataListBean<CollectDynamicBean>>> {
    final CollectDynamicCallback callback;

    CollectDynamicTypeToken(CollectDynamicCallback callback2) {
        super();
        this.callback = callback2;
    }
}
