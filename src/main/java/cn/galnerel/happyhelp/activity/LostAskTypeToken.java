/*
 * Gson type token for a reply whose data wraps a list of CommonListBean. Subclassing TypeToken
 * keeps the nested generic type, and it holds a reference to the activity.
 */
package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.bean.CommonListBean;

import com.google.gson.reflect.TypeToken;

class LostAskTypeToken extends
        TypeToken<BaseDataBean<BaseDataListBean<CommonListBean>>> {
    final LostAskActivity activity;

    LostAskTypeToken(final LostAskActivity activity) {
        super();
        this.activity = activity;
    }
}
