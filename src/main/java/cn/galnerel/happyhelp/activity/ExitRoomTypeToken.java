package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.bean.BaseDataBean;

import com.google.gson.reflect.TypeToken;

/**
 * Gson type token for BaseDataBean<String> used by ExitRoomCallback2; owner just holds a reference
 * to that callback.
 */
class ExitRoomTypeToken extends TypeToken<BaseDataBean<String>>
{
    final ExitRoomCallback2 owner;

    ExitRoomTypeToken(ExitRoomCallback2 callback)
    {
        this.owner = callback;
    }
}
