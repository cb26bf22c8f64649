/*
 * Gson TypeToken subclass that captures BaseDataBean<BaseDataListBean<CommonListBean>> at runtime
 * for FindPartnerSearchCallback's parsing; parent only holds that callback.
 */
package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.bean.CommonListBean;

import com.google.gson.reflect.TypeToken;

class FindPartnerSearchTypeToken extends
        TypeToken<BaseDataBean<BaseDataListBean<CommonListBean>>> {

    final FindPartnerSearchCallback parent;

    FindPartnerSearchTypeToken(FindPartnerSearchCallback callback) {
        super();
        parent = callback;
    }

}
