/*
 * A TypeToken subclass whose getType gives Gson the full generic type BaseDataBean of
 * BaseDataListBean of CommonListBean, so RemindListCallback can parse the nested remind list
 * reply.
 */
package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.bean.CommonListBean;

import com.google.gson.reflect.TypeToken;

class RemindCallbackTypeToken extends TypeToken<BaseDataBean<BaseDataListBean<CommonListBean>>> {
    final RemindListCallback callback;

    RemindCallbackTypeToken(RemindListCallback callback) {
        this.callback = callback;
    }
}
