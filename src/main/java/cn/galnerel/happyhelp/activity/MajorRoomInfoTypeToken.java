/*
 * Captures the generic type BaseDataBean<MajorRoomBean> through Gson's TypeToken subclassing, so
 * MajorRoomInfoCallback can hand it to fromJson.
 */
package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.MajorRoomBean;

import com.google.gson.reflect.TypeToken;

class MajorRoomInfoTypeToken extends TypeToken<BaseDataBean<MajorRoomBean>> {
    final MajorRoomInfoCallback callback;

    MajorRoomInfoTypeToken(MajorRoomInfoCallback callback) {
        this.callback = callback;
    }
}
