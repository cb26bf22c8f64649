/*
 * Captures the full generic type BaseDataBean<CommonRoomBean> so Gson can rebuild the nested bean
 * when StartActivityCallback parses a reply; it only stores its creator.
 */
package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.CommonRoomBean;

import com.google.gson.reflect.TypeToken;

class CommonRoomType extends TypeToken<BaseDataBean<CommonRoomBean>> {
    CommonRoomType(StartActivityCallback startActivityCallback) {
        this.parent = startActivityCallback;
    }

    final StartActivityCallback parent;
}
