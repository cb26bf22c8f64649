/*
 * Captures the generic type BaseDataBean<UserInfoBean> for Gson, so that RegisterCallback can
 * deserialize the registration reply with its info typed as UserInfoBean.
 */
package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.UserInfoBean;

import com.google.gson.reflect.TypeToken;

class UserInfoTypeToken extends TypeToken<BaseDataBean<UserInfoBean>> {
    final RegisterCallback callback;

    UserInfoTypeToken(RegisterCallback callback) {
        this.callback = callback;
    }
}
