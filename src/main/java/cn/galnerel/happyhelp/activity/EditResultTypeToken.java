/*
 * Subclassing Gson's TypeToken captures BaseDataBean<String>, so getType() returns the full
 * generic type for fromJson.
 */
package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.bean.BaseDataBean;

import com.google.gson.reflect.TypeToken;

/**
 * Gson TypeToken referenced by PersonalInfoAddToMyGroupCallback.success.
 */
class EditResultTypeToken extends TypeToken<BaseDataBean<String>> {

    final PersonalInfoAddToMyGroupCallback callback;

    EditResultTypeToken(PersonalInfoAddToMyGroupCallback callback) {
        this.callback = callback;
    }
}
