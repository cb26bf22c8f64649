/*
 * Captures the nested list type BaseDataBean<BaseDataListBean<CommonListBean>> for Gson
 * deserialization, holding the SolveProInfoActivity it was created with.
 */
package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.bean.CommonListBean;

import com.google.gson.reflect.TypeToken;

class SolveProListTypeToken extends TypeToken<BaseDataBean<BaseDataListBean<CommonListBean>>> {
    final SolveProInfoActivity activity;

    SolveProListTypeToken(SolveProInfoActivity activity) {
        this.activity = activity;
    }
}
