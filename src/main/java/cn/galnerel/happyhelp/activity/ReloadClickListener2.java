/*
 * Calls sendText first and clearInput second, so the field is emptied only after sendText has run.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

class ReloadClickListener2 implements View.OnClickListener {
	final MajorRoomActivity activity;

	ReloadClickListener2(MajorRoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {/* 发送按钮点击监听 */
		activity.sendText();
		activity.inputView.clearInput();// 清空输入框内容
	}
}
