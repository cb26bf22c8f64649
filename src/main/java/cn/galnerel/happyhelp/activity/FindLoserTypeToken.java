/*
 * TypeToken subclass that gives Gson the same nested list type as the callback tokens. Here the
 * enclosing reference is the activity rather than a callback.
 */
package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.bean.CommonListBean;

import com.google.gson.reflect.TypeToken;

class FindLoserTypeToken extends TypeToken<BaseDataBean<BaseDataListBean<CommonListBean>>> {
    final FindLoserActivity activity;

    FindLoserTypeToken(FindLoserActivity activity) {
        this.activity = activity;
    }
}
