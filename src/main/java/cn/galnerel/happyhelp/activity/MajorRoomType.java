/*
 * Captures BaseDataBean<MajorRoomBean> as a full generic type so Gson can build the room bean
 * inside MajorRoomCallback2.
 */
package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.MajorRoomBean;

import com.google.gson.reflect.TypeToken;

class MajorRoomType extends TypeToken<BaseDataBean<MajorRoomBean>> {
    MajorRoomType(MajorRoomCallback2 callback) {
        this.parent = callback;
    }

    final MajorRoomCallback2 parent;
}
