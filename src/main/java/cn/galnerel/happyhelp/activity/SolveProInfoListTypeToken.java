/*
 * Captures the generic type BaseDataBean<BaseDataListBean<CommonListBean>> through Gson's
 * TypeToken subclassing, so SolveProInfoListCallback can pass it to fromJson.
 */
package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.bean.CommonListBean;

import com.google.gson.reflect.TypeToken;

class SolveProInfoListTypeToken extends TypeToken<BaseDataBean<BaseDataListBean<CommonListBean>>> {
    final SolveProInfoListCallback callback;

    SolveProInfoListTypeToken(SolveProInfoListCallback callback) {
        this.callback = callback;
    }
}
