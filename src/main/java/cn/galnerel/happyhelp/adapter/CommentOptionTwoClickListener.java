/*
 * Confirms the second dialog option for a comment: it closes the dialog, then asks the adapter to
 * send a comment action with code 2 for the stored comment id and row position.
 */
package cn.galnerel.happyhelp.adapter;

import android.view.View;

import cn.galnerel.happyhelp.bean.CommentGroupBean;
import cn.galnerel.happyhelp.view.CustomDialog;

class CommentOptionTwoClickListener implements View.OnClickListener {
	final NearBrokeCommentAdapter adapter;
	private final CustomDialog dialog;
	private final CommentGroupBean comment;
	private final int position;

	CommentOptionTwoClickListener(NearBrokeCommentAdapter adapter,
			CustomDialog dialog, CommentGroupBean comment, int position) {
		this.adapter = adapter;
		this.dialog = dialog;
		this.comment = comment;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		// 发送评论行为请求
        adapter.sendCommentAction(comment.getId(), position, 2);
	}
}
