/*
 * Click handler that closes the group chat screen without setting a result.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

/**
 * 关闭当前页面
 */
class ChatQunBackClickListener implements View.OnClickListener {
	private final ChatQunActivity activity;

	ChatQunBackClickListener(ChatQunActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
