/*
 * Subclassing Gson's TypeToken captures the nested type BaseDataBean of BaseDataListBean of
 * MajorRoomListBean so MajorAskListCallback can parse the list reply; it keeps that callback.
 */
package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.bean.MajorRoomListBean;

import com.google.gson.reflect.TypeToken;

class MajorAskListTypeToken extends TypeToken<BaseDataBean<BaseDataListBean<MajorRoomListBean>>> {
    final MajorAskListCallback callback;

    MajorAskListTypeToken(MajorAskListCallback callback)
    {
        super();
        this.callback = callback;
    }
}
