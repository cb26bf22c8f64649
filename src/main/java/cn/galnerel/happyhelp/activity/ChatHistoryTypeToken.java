/*
 * Captures the full generic type of a status wrapper holding a list of image info, so Gson can
 * parse the chat-history reply.
 */
package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.bean.ImageInfoBean;

import com.google.gson.reflect.TypeToken;

class ChatHistoryTypeToken extends
		TypeToken<BaseDataBean<BaseDataListBean<ImageInfoBean>>> {
	final ChatHistoryCallback callback;

	ChatHistoryTypeToken(ChatHistoryCallback callback) {
		super();
		this.callback = callback;
	}
}
