/*
 * Gson type token that captures BaseDataBean<BaseDataListBean<ImageInfoBean>> so ChatImageCallback
 * can parse image upload replies.
 */
package cn.galnerel.happyhelp.adapter;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.bean.ImageInfoBean;

import com.google.gson.reflect.TypeToken;

class ImageInfoTypeToken extends TypeToken<BaseDataBean<BaseDataListBean<ImageInfoBean>>> {
	final ChatImageCallback outer;

	ImageInfoTypeToken(ChatImageCallback callback) {
		super();
		outer = callback;
	}
}
