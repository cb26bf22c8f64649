/*
 * Click handler that hides the soft keyboard and then dismisses the emoji panel if it exists and
 * is showing.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.util.NetworkUtil;

/**
 * 隐藏软键盘并关闭弹出面板
 */
class ChatQunDialogCloseListener implements View.OnClickListener {
	private final ChatQunActivity activity;

	ChatQunDialogCloseListener(ChatQunActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NetworkUtil.hideSoftInput(activity);
		// The null check covers a click before the panel has been created.
		if (activity.emojiPanel != null && activity.emojiPanel.isShowing()) {
			activity.emojiPanel.dismiss();
		}
	}
}
