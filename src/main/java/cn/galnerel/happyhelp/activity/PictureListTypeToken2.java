package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.bean.ImageInfoBean;

import com.google.gson.reflect.TypeToken;

/**
 * Gson type token for BaseDataBean<BaseDataListBean<ImageInfoBean>>, letting PictureListCallback
 * parse a nested picture list; owner only keeps a reference to that callback.
 */
class PictureListTypeToken2
        extends TypeToken<BaseDataBean<BaseDataListBean<ImageInfoBean>>>
{
    final PictureListCallback owner;

    PictureListTypeToken2(PictureListCallback callback)
    {
        this.owner = callback;
    }
}
