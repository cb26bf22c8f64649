/*
 * Gson type token that captures BaseDataBean<BaseDataListBean<ImageInfoBean>>, so the image-list
 * callback can parse a response into that nested generic shape.
 */
package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.bean.ImageInfoBean;

import com.google.gson.reflect.TypeToken;

class ChatQunImageListTypeToken extends
		TypeToken<BaseDataBean<BaseDataListBean<ImageInfoBean>>> {
	private final ChatQunInfoCallback parent;

	ChatQunImageListTypeToken(ChatQunInfoCallback parent) {
		this.parent = parent;
	}
}
