package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.bean.GroupMemberInfoBean;

import com.google.gson.reflect.TypeToken;

/**
 * Subclassing keeps the nested generic type past erasure, so Gson can deserialize the whole
 * wrapped list of group members.
 */
class RefreshGroupTypeToken extends TypeToken<BaseDataBean<BaseDataListBean<GroupMemberInfoBean>>> {
    RefreshGroupTypeToken(final RefreshGroupCallback refreshGroupCallback) {
        super();
        owner = refreshGroupCallback;
    }

    final RefreshGroupCallback owner;
}
