/*
 * Click handler that sends a comment for the id from the launching intent and then hides the input
 * panels.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

/**
 * 发送评论
 */
class CommentDetailRetryListener implements View.OnClickListener {
	private final CommentDetailActivity activity;

	CommentDetailRetryListener(CommentDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.sendComment(activity.getIntent().getStringExtra("id"));
		activity.inputView.hidePanels();
	}
}
