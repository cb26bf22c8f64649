/*
 * On click, closes an open emoji panel, then starts the image bucket picker for a result with
 * request code 1, tagging the intent with context "Chat".
 */
package cn.galnerel.happyhelp.activity;

import android.content.Intent;
import android.view.View;

class ChatQunImageClickListener implements View.OnClickListener {
	final ChatQunActivity activity;

	ChatQunImageClickListener(ChatQunActivity chatQun) {
		this.activity = chatQun;
	}

	@Override
	public void onClick(View v) {
		if (activity.emojiPanel != null
				&& activity.emojiPanel.isShowing()) {
			activity.emojiPanel.dismiss();
		}
		Intent intent = new Intent(activity.context,
				ImageBucketActivity.class);
		intent.putExtra("context", "Chat");
		activity.startActivityForResult(intent, 1);
	}
}
