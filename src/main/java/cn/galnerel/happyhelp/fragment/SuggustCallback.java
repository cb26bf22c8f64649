/*
 * Turns each stage of a suggestion submit into a message code for SuggustFragment's handler. It
 * sends 12 on start and 13 on finish. A parsed reply sends 14 or 15 according to its status, and
 * an empty or unparseable body sends 17.
 */
package cn.galnerel.happyhelp.fragment;

import android.text.TextUtils;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.callback.TaskCallback;

import com.fct.android.util.Logger;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

class SuggustCallback implements TaskCallback {

	final SuggustFragment owner;

	SuggustCallback(SuggustFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onStart() {
		owner.handler.sendEmptyMessage(12);
	}

	@Override
	public void onSuccess(String result) {
		Logger.info("SuggustFragment", "====>>" + result);
		BaseDataBean<String> bean = null;
		if (!TextUtils.isEmpty(result)) {
			Gson gson = new Gson();
			try {
				bean = gson.fromJson(result, new SuggustResponseType(this)
						.getType());
			} catch (JsonSyntaxException e) {
				// Returning here means a parse error sends 17 exactly once and skips the null
				// check below.
				e.printStackTrace();
				owner.handler.sendEmptyMessage(17);
				return;
			}
			if (bean == null) {
				owner.handler.sendEmptyMessage(17);
			} else {
				// The server message is stored before the status check because SuggustHandler
				// shows offsetId as toast text for both 14 and 15.
				owner.offsetId = bean.getMessage();
				if ("1".equals(bean.getStatus())) {
					owner.handler.sendEmptyMessage(14);
				} else {
					owner.handler.sendEmptyMessage(15);
				}
			}
		} else {
			owner.handler.sendEmptyMessage(17);
		}
	}

	@Override
	public void onFinish() {
		owner.handler.sendEmptyMessage(13);
	}

}
