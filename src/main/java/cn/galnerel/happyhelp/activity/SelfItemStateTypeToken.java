/*
 * A TypeToken subclass that captures BaseDataBean<BaseDataListBean<SelfItemBean>>, so Gson can
 * build the nested generic reply in SelfItemStateCallback. The callback field is kept but not
 * read.
 */
package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.bean.SelfItemBean;

import com.google.gson.reflect.TypeToken;

class SelfItemStateTypeToken extends TypeToken<BaseDataBean<BaseDataListBean<SelfItemBean>>> {
    final SelfItemStateCallback callback;

    SelfItemStateTypeToken(SelfItemStateCallback selfItemStateCallback) {
        super();
        callback = selfItemStateCallback;
    }
}
