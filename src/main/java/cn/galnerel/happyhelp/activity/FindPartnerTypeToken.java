/*
 * Gson TypeToken for BaseDataBean<BaseDataListBean<CommonListBean>> that holds a reference to
 * FindPartnerActivity; subclassing lets Gson read the full generic type at runtime.
 */
package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.bean.CommonListBean;

import com.google.gson.reflect.TypeToken;

class FindPartnerTypeToken extends
        TypeToken<BaseDataBean<BaseDataListBean<CommonListBean>>> {

    final FindPartnerActivity activity;

    FindPartnerTypeToken(FindPartnerActivity activity) {
        super();
        this.activity = activity;
    }

}
