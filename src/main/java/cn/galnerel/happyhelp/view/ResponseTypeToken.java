/*
 * Captures BaseDataBean<String> as a Gson Type; subclassing TypeToken keeps the type argument
 * available at runtime despite erasure.
 */
package cn.galnerel.happyhelp.view;

import cn.galnerel.happyhelp.bean.BaseDataBean;

import com.google.gson.reflect.TypeToken;

class ResponseTypeToken extends TypeToken<BaseDataBean<String>> {

    final SingleRecordRequestCallback outer;

    ResponseTypeToken(SingleRecordRequestCallback singleRecordRequestCallback) {
        outer = singleRecordRequestCallback;
    }
}
