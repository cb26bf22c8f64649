/*
 * Starts picture selection from a chat. It closes the action panel if it is open, then opens
 * ImageBucketActivity with request code 1 and a "Chat" context extra.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import cn.galnerel.happyhelp.view.ToastUtil;

class ImagePickClickListener2 implements OnClickListener {
	final ChatActivity activity;

	ImagePickClickListener2(ChatActivity chatActivity) {
		super();
		activity = chatActivity;
	
	}

	@Override
	public void onClick(View view) {
		if (activity.actionPanel != null && activity.actionPanel.isShowing())
			activity.actionPanel.dismiss();
		// With no peer account the picker is never opened; instead a toast is shown and the chat
		// activity finishes.
		if (activity.peerAccount == null) {
			ToastUtil.showToast(activity.context, "\u63A5\u6536\u4EBA\u4E0D\u80FD\u4E3A\u7A7A\uFF01",
					false);
			activity.finish();
			return;
		}
		Intent intent = new Intent(activity.context, ImageBucketActivity.class);
		intent.putExtra("context", "Chat");
		activity.startActivityForResult(intent, 1);

	}
}
