/*
 * Click handler that closes the comment data screen without setting a result.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

class CommentDataBackListener implements View.OnClickListener {
	private final CommentDataActivity activity;

	CommentDataBackListener(CommentDataActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
