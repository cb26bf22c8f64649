/*
 * TypeToken subclass that captures the nested generic list type Gson needs to parse the list
 * response. It keeps a reference to its owning callback.
 */
package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.bean.CommonListBean;

import com.google.gson.reflect.TypeToken;

class FindLoserListTypeToken extends TypeToken<BaseDataBean<BaseDataListBean<CommonListBean>>> {
    final FindLoserListCallback owner;

    FindLoserListTypeToken(FindLoserListCallback owner) {
        this.owner = owner;
    }
}
