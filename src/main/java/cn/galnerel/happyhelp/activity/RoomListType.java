/*
 * Captures the two-level generic type BaseDataBean<BaseDataListBean<CommonRoomBean>> so Gson can
 * build the paged room list for RoomListCallback; it only stores its creator.
 */
package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.bean.CommonRoomBean;

import com.google.gson.reflect.TypeToken;

class RoomListType extends TypeToken<BaseDataBean<BaseDataListBean<CommonRoomBean>>> {
    RoomListType(RoomListCallback roomListCallback) {
        this.parent = roomListCallback;
    }

    final RoomListCallback parent;
}
