/*
 * Click handler bound to one comment and its row index: mode 1 opens the adapter's delete dialog
 * and any other mode opens its report dialog, both with the same comment and position.
 */
package cn.galnerel.happyhelp.adapter;

import android.view.View;

import cn.galnerel.happyhelp.bean.CommentGroupBean;

/**
 * 举报或删除
 */
class CommentClickListener2 implements View.OnClickListener {
	final NearBrokeCommentAdapter adapter;
	private final int mode;
	private final CommentGroupBean comment;
	private final int position;

	CommentClickListener2(NearBrokeCommentAdapter adapter, int mode,
			CommentGroupBean comment, int position) {
		this.adapter = adapter;
		this.mode = mode;
		this.comment = comment;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (mode == 1) {
			adapter.showDeleteDialog(comment, position);
		} else {
			adapter.showReportDialog(comment, position);
		}
	}
}
