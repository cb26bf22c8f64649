/*
 * Subclassing TypeToken lets Gson read the nested generic list type from the superclass, so
 * getType() can drive fromJson. It also keeps a reference to its callback.
 */
package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.bean.CommonListBean;

import com.google.gson.reflect.TypeToken;

class FindLoserCacheTypeToken extends TypeToken<BaseDataBean<BaseDataListBean<CommonListBean>>> {
    final FindLoserCacheCallback owner;

    FindLoserCacheTypeToken(FindLoserCacheCallback owner) {
        this.owner = owner;
    }
}
