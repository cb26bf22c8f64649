/*
 * Gson type token for a reply whose data wraps a list of CommonListBean. Subclassing TypeToken
 * keeps the nested generic type available at runtime for fromJson. It also holds the callback that
 * created it.
 */
package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.bean.CommonListBean;

import com.google.gson.reflect.TypeToken;

class LostAskListTypeToken extends
        TypeToken<BaseDataBean<BaseDataListBean<CommonListBean>>> {
    final LostAskListCallback activity;

    LostAskListTypeToken(final LostAskListCallback activity) {
        super();
        this.activity = activity;
    }
}
