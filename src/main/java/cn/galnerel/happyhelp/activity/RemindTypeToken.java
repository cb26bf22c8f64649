/*
 * A TypeToken subclass whose getType gives Gson the full generic type BaseDataBean of
 * BaseDataListBean of CommonListBean, holding a reference to RemindActivity.
 */
package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.bean.CommonListBean;

import com.google.gson.reflect.TypeToken;

class RemindTypeToken extends TypeToken<BaseDataBean<BaseDataListBean<CommonListBean>>> {
    final RemindActivity activity;

    RemindTypeToken(RemindActivity activity) {
        this.activity = activity;
    }
}
