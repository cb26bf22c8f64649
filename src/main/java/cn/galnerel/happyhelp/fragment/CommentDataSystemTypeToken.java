/*
 * Captures BaseDataBean<BaseDataListBean<CommentDataGroupBean>> so CommentDataSystemCallback can
 * have Gson parse the nested generic list.
 */
package cn.galnerel.happyhelp.fragment;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.bean.CommentDataGroupBean;

import com.google.gson.reflect.TypeToken;

class CommentDataSystemTypeToken extends TypeToken<BaseDataBean<BaseDataListBean<CommentDataGroupBean>>> {
    final CommentDataSystemCallback callback;

    CommentDataSystemTypeToken(CommentDataSystemCallback callback2) {
        super();
        this.callback = callback2;
    }
}
