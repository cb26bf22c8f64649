/*
 * Gson TypeToken subclass capturing BaseDataBean of MajorRoomBean for MajorRoomEnterCallback's
 * parsing; it stores that callback.
 */
package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.MajorRoomBean;

import com.google.gson.reflect.TypeToken;

class MajorRoomEnterTypeToken extends TypeToken<BaseDataBean<MajorRoomBean>> {
    final MajorRoomEnterCallback callback;

    MajorRoomEnterTypeToken(MajorRoomEnterCallback callback)
    {
        super();
        this.callback = callback;
    }
}
