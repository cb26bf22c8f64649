/*
 * Gson type token for a search reply whose data wraps a list of CommonListBean. Subclassing
 * TypeToken keeps the nested generic type for fromJson, and it holds the callback that created it.
 */
package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.bean.CommonListBean;

import com.google.gson.reflect.TypeToken;

class LostAskSearchTypeToken extends
        TypeToken<BaseDataBean<BaseDataListBean<CommonListBean>>> {
    final LostAskSearchCallback activity;

    LostAskSearchTypeToken(final LostAskSearchCallback activity) {
        super();
        this.activity = activity;
    }
}
