/*
 * Parses the server's picture-list reply and reports the outcome to the quiz activity's handler as
 * message codes. onSuccess stores the pictures in selectedImages and sends 14 when the status is
 * "1". It sends 15 for any other status and 17 for an empty or unparsable body. onFinish sends 13.
 */
package cn.galnerel.happyhelp.activity;

import android.text.TextUtils;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.bean.ImageInfoBean;
import cn.galnerel.happyhelp.callback.TaskCallback;

import com.fct.android.util.Logger;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

class ImageListCallback implements TaskCallback {
	final MajorQuizRoomActivity activity;

	ImageListCallback(MajorQuizRoomActivity majorQuizRoomActivity) {
		super();
		activity = majorQuizRoomActivity;
	}

	@Override
	public void onFinish() {
		activity.handler.sendEmptyMessage(13);
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onSuccess(String s) {
		Logger.info("MajorQuizActivity", s);
		if (!TextUtils.isEmpty(s)) {
			BaseDataBean<BaseDataListBean<ImageInfoBean>> basedatabean;
			try {
				// The type token carries the nested generic type so Gson can build the typed list
				// inside BaseDataBean.
				basedatabean = (BaseDataBean<BaseDataListBean<ImageInfoBean>>) (new Gson()).fromJson(s, (new ImageListTypeToken(this)).getType());
			} catch (JsonSyntaxException jsonSyntaxException) {
				jsonSyntaxException.printStackTrace();
				// A syntax error is printed and then treated like an empty reply, which leads to
				// message 17.
				basedatabean = null;

			}
			if (basedatabean != null) {
				if ("1".equals(basedatabean.getStatus())) {
					activity.selectedImages = ((BaseDataListBean) basedatabean.getInfo()).getPicture();
					activity.handler.sendEmptyMessage(14);
				} else {
					activity.handler.sendEmptyMessage(15);
				}
			} else {
				activity.handler.sendEmptyMessage(17);
			}
		} else {
			activity.handler.sendEmptyMessage(17);
		}

	}
}
