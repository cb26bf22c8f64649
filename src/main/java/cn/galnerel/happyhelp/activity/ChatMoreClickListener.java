/*
 * Closes the chat guide overlay. A click hides its layout, stores false through setChatGuideShown,
 * and recycles warnBitmap to free its pixel memory.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

class ChatMoreClickListener implements View.OnClickListener {
	ChatMoreClickListener(ChatActivity activity) {
		this.activity = activity;
	}

	final ChatActivity activity;

	@Override
	public void onClick(View v) {
		activity.guideLayout.setVisibility(View.GONE);
		activity.settings.setChatGuideShown(false);
		// Recycling is skipped when the bitmap is missing or already recycled.
		if (activity.warnBitmap != null) {
			if (!activity.warnBitmap.isRecycled()) {
				activity.warnBitmap.recycle();
				activity.warnBitmap = null;
			}
		}
	}
}
