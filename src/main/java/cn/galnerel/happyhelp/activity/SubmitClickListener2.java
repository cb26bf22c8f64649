/*
 * Submit button handler: it refuses while a submit is running and otherwise sends the question
 * with a type code chosen by page type.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.view.ToastUtil;

class SubmitClickListener2 implements View.OnClickListener {

	final InputQuestionActivity activity;

	SubmitClickListener2(InputQuestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// SubmitCallback sets hasRecord between start and finish. While it is true, a toast is
		// shown and nothing is sent.
		if (activity.hasRecord) {
			ToastUtil.showToast(activity.context, "正在努力发送中...", false);
			return;
		}
		// Codes per page are instant ask 1, find partner 2, lost ask 3 and find loser 5, all sent
		// to the room-creation endpoint. Remind uses 8 and the remind endpoint. Any other page
		// type sends nothing.
		if ("instantAsk".equals(activity.pageType)) {
			String url = "http://api.example/index.php?m=app&c=index&a=create_room";
			activity.submitQuestion(url, "1");
		} else if ("findParenerActivity".equals(activity.pageType)) {
			String url = "http://api.example/index.php?m=app&c=index&a=create_room";
			activity.submitQuestion(url, "2");
		} else if ("lostAskActivity".equals(activity.pageType)) {
			String url = "http://api.example/index.php?m=app&c=index&a=create_room";
			activity.submitQuestion(url, "3");
		} else if ("findLoserActivity".equals(activity.pageType)) {
			String url = "http://api.example/index.php?m=app&c=index&a=create_room";
			activity.submitQuestion(url, "5");
		} else if ("remindActivity".equals(activity.pageType)) {
			String url = "http://api.example/index.php?m=room&c=remind&a=create_remind";
			activity.submitQuestion(url, "8");
		}
	}

}
