/*
 * Gson TypeToken subclass capturing BaseDataBean of MajorRoomBean so MajorRoomCallback3 can parse
 * the room reply; it stores that callback.
 */
package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.MajorRoomBean;

import com.google.gson.reflect.TypeToken;

class MajorRoomTypeToken2 extends TypeToken<BaseDataBean<MajorRoomBean>> {
    final MajorRoomCallback3 callback;

    MajorRoomTypeToken2(MajorRoomCallback3 callback)
    {
        super();
        this.callback = callback;
    }
}
