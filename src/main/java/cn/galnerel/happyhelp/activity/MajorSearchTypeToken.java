package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.bean.MajorRoomListBean;

import com.google.gson.reflect.TypeToken;

/**
 * Fixes the full generic response type for Gson; it is the same type as the list token.
 */
class MajorSearchTypeToken extends TypeToken<BaseDataBean<BaseDataListBean<MajorRoomListBean>>> {
    final MajorSearchCallback callback;

    MajorSearchTypeToken(MajorSearchCallback callback)
    {
        super();
        this.callback = callback;
    }
}
