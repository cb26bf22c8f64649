package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.bean.BaseDataBean;

import com.google.gson.reflect.TypeToken;

/**
 * Gson type token capturing BaseDataBean<String> for ChangePwdCallback; the owner field only keeps
 * a reference back to that callback.
 */
class ChangePwdTypeToken extends TypeToken<BaseDataBean<String>>
{
    final ChangePwdCallback owner;

    ChangePwdTypeToken(ChangePwdCallback callback)
    {
        this.owner = callback;
    }
}
