/*
 * Gson TypeToken subclass that captures the same nested list type, BaseDataBean of
 * BaseDataListBean of MajorRoomListBean, holding a MajorAskActivity reference instead of a
 * callback.
 */
package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.bean.MajorRoomListBean;

import com.google.gson.reflect.TypeToken;

class MajorListTypeToken extends TypeToken<BaseDataBean<BaseDataListBean<MajorRoomListBean>>> {
    final MajorAskActivity activity;

    MajorListTypeToken(MajorAskActivity activity)
    {
        super();
        this.activity = activity;
    }
}
