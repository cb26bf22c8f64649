/*
 * A TypeToken subclass that captures the nested reply type, BaseDataBean of BaseDataListBean of
 * ImageInfoBean, so Gson can parse upload replies.
 */
package cn.galnerel.happyhelp.adapter;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.bean.ImageInfoBean;

import com.google.gson.reflect.TypeToken;

class ImageUploadType extends TypeToken<BaseDataBean<BaseDataListBean<ImageInfoBean>>> {
	final ImageUploadCallback2 adapter;

	ImageUploadType( ImageUploadCallback2 adapter) {
		this.adapter = adapter;
	}
}
