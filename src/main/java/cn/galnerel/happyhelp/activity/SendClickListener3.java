/*
 * Sends the typed message only if the input is non-empty. Empty or null input shows a toast asking
 * for content.
 */
package cn.galnerel.happyhelp.activity;

import android.text.TextUtils;
import android.view.View;

import cn.galnerel.happyhelp.view.ToastUtil;

class SendClickListener3 implements View.OnClickListener {

	final SaleItemMessageActivity activity;

	SendClickListener3(SaleItemMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Whitespace-only text is not empty here, so it still reaches sendMessage.
		if (!TextUtils.isEmpty(activity.inputView.getInputText())) {
			activity.sendMessage();
		} else {
			ToastUtil.show(activity.context, "请输入内容！", false);
		}
	}

}
