/*
 * Gives Gson the full generic type of an image upload response so that it can be deserialized. It
 * also keeps the UploadCallback that created it.
 */
package cn.galnerel.happyhelp.adapter;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.bean.ImageInfoBean;

import com.google.gson.reflect.TypeToken;

class ImageListTypeToken extends TypeToken<BaseDataBean<BaseDataListBean<ImageInfoBean>>> {
    final UploadCallback callback;

    ImageListTypeToken(UploadCallback uploadCallback) {
        callback = uploadCallback;
    }
}
