/*
 * Supplies BaseDataBean<String> through getType(), letting the follow callback's Gson fromJson
 * keep the String type argument despite erasure.
 */
package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.bean.BaseDataBean;

import com.google.gson.reflect.TypeToken;

/**
 * Gson TypeToken referenced by PersonalInfoFollowCallback.success.
 */
class FollowResultTypeToken extends TypeToken<BaseDataBean<String>> {

    final PersonalInfoFollowCallback callback;

    FollowResultTypeToken(PersonalInfoFollowCallback callback) {
        this.callback = callback;
    }
}
