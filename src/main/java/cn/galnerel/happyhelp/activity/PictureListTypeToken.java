/*
 * TypeToken subclass holding the nested picture-list response type, so PictureLoadCallback can
 * have Gson build it despite type erasure.
 */
package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.bean.ImageInfoBean;

import com.google.gson.reflect.TypeToken;

class PictureListTypeToken extends TypeToken<BaseDataBean<BaseDataListBean<ImageInfoBean>>> {
	final PictureLoadCallback callback;
	PictureListTypeToken(PictureLoadCallback callback) {
		super();
		this.callback = callback;
	}
}
