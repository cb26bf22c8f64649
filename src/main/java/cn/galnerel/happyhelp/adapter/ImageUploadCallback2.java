/*
 * Handles the reply to an image upload started by resendImage. A reply with status "1" updates the
 * message with the returned URLs and paths, builds its affiliate JSON and posts code 14 so the
 * handler sends it. An unparsable or non-"1" reply posts 15, and an empty reply posts 17. onFinish
 * posts 13 to dismiss the loading dialog.
 */
package cn.galnerel.happyhelp.adapter;

import android.text.TextUtils;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.bean.ChatPMMessage;
import cn.galnerel.happyhelp.bean.ChatStrToJsonBean;
import cn.galnerel.happyhelp.bean.ImageInfoBean;
import cn.galnerel.happyhelp.callback.TaskCallback;

import com.fct.android.util.Logger;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

class ImageUploadCallback2 implements TaskCallback {
	final ChatAdapter2 adapter;
	private final ChatPMMessage message;

	ImageUploadCallback2(ChatAdapter2 adapter,
			ChatPMMessage message) {
		this.adapter = adapter;
		this.message = message;
	}
	@Override
	public void onStart() {
	}

	@Override
	public void onSuccess(String msg) {
		Logger.log("ChatAdapter", msg);
		if (!TextUtils.isEmpty(msg)) {
			BaseDataBean<BaseDataListBean<ImageInfoBean>> userInfoObject = null;
			try {
				// Malformed JSON is printed and leaves userInfoObject null, which leads to the
				// code 15 branch.
				userInfoObject = new Gson().fromJson(msg, new ImageUploadType(this).getType());
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			}
			if (null != userInfoObject
					&& userInfoObject.getStatus().equals("1")) {
				BaseDataListBean<ImageInfoBean> dataListBean = userInfoObject.getInfo();
				adapter.imageInfos = ( dataListBean).getPicture();
				// Only the first returned picture is read; resendImage uploads a single file as
				// "picture[0]".
				message.setLagerUrl(adapter.imageInfos.get(0).getLargeUrl());
				message.setCutImgUrl(adapter.imageInfos.get(0).getImageUrl());
				message.setLocalPath(adapter.imageInfos.get(0).getPath());
				message.setMsgContent(adapter.imageInfos.get(0)
						.getLocalcutpath());
				ChatStrToJsonBean strToJsonBean = new ChatStrToJsonBean();
				strToJsonBean.setLagerUrl(adapter.imageInfos.get(0)
						.getLargeUrl());
				strToJsonBean.setNickName(adapter.prefs.getNickName());
				strToJsonBean.setCutImgUrl(adapter.imageInfos.get(0).getImageUrl());
				// 将解析完成的对象重新Json
				String strToJson = new Gson().toJson(strToJsonBean);
				// The affiliate JSON carries the large URL, the cut URL and the user's nickname
				// along with the chat packet.
				message.setAffiliate(strToJson);
				android.os.Message message2 = new android.os.Message();
				message2.what = 14;
				message2.obj = message;
				adapter.handler.sendMessage(message2);
			} else {
				adapter.handler.sendEmptyMessage(
						15);
			}
		} else {
			adapter.handler.sendEmptyMessage(
					17);
		}
	}

	@Override
	public void onFinish() {
		adapter.handler.sendEmptyMessage(13);
	}
}
