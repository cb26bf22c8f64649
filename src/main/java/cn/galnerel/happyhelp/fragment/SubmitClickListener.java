/*
 * Submits the ask form. A user who is not logged in gets the login or register dialog. While an
 * upload is running, only a "sending" toast appears. Otherwise the host activity's page type
 * chooses the room type code passed to createRoom.
 */
package cn.galnerel.happyhelp.fragment;

import android.view.View;

import cn.galnerel.happyhelp.view.CustomDialog;
import cn.galnerel.happyhelp.view.CustomToast;

import com.fct.android.util.Logger;

class SubmitClickListener implements View.OnClickListener {
	final AskNearFragment fragment;

	SubmitClickListener(AskNearFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.settings.isLogin()) {
			// The uploading flag stops a second submit while one is still in flight.
			if (fragment.uploading) {
				CustomToast.showToast(fragment.context, "正在努力发送中...", false);
			} else {
				// instantAsk maps to "1", findParenerActivity to "2", lostAskActivity to "3" and
				// findLoserActivity to "5"; any other page type sends nothing.
				String tag = fragment.quizActivity.getPageType();

				if ("instantAsk".equals(tag)) {// 及时问询
					Logger.info("AskNearWithBgFragment", "及时问询");
					fragment.createRoom("1");
				} else if ("findParenerActivity".equals(tag)) {// 寻伴
					Logger.info("AskNearWithBgFragment", "寻伴");
					fragment.createRoom("2");
				} else if ("lostAskActivity".equals(tag)) {// 寻人寻物
					Logger.info("AskNearWithBgFragment", "寻人寻物");
					fragment.createRoom("3");
				} else if ("findLoserActivity".equals(tag)) {// 找失主
					Logger.info("AskNearWithBgFragment", "找失主");
					fragment.createRoom("5");
				}
			}
		} else {
			new CustomDialog(fragment.context).showLoginRegisterDialog();
		}
	}
}
