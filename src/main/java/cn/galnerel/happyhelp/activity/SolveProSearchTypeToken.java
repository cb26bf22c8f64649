/*
 * Captures BaseDataBean<BaseDataListBean<CommonListBean>> through Gson's TypeToken subclassing, so
 * SolveProSearchCallback can pass the full generic type to fromJson.
 */
package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.bean.CommonListBean;

import com.google.gson.reflect.TypeToken;

class SolveProSearchTypeToken extends TypeToken<BaseDataBean<BaseDataListBean<CommonListBean>>> {
    final SolveProSearchCallback callback;

    SolveProSearchTypeToken(SolveProSearchCallback callback) {
        this.callback = callback;
    }
}
