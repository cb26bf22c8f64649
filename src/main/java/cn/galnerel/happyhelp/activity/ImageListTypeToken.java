/*
 * Captures the full generic type BaseDataBean<BaseDataListBean<ImageInfoBean>> for Gson, which
 * cannot recover type arguments from a plain class; the callback reference is only stored.
 */
package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.bean.ImageInfoBean;

import com.google.gson.reflect.TypeToken;

class ImageListTypeToken extends
		TypeToken<BaseDataBean<BaseDataListBean<ImageInfoBean>>> {
	final ImageListCallback callback;

	ImageListTypeToken(ImageListCallback imageListCallback) {
		super();
		callback = imageListCallback;
	}
}
