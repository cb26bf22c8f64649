/*
 * Handler that dispatches on arg1. Case 1 prepares the input for a reply to the name in obj; case
 * 2 toggles the expandable group at arg2 and keeps at most one group expanded, tracked through
 * selectedGroup.
 */
package cn.galnerel.happyhelp.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.galnerel.happyhelp.util.NetworkUtil;

/**
 * 事件处理器
 */
class CommentDetailHandler extends Handler {
	private final CommentDetailActivity activity;

	CommentDetailHandler(CommentDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.arg1) {
		case 1:
			// obj must be non-null here, or toString throws.
			activity.inputView.getEditText().setHint("回复 " + msg.obj.toString() + ":");
			activity.inputView.setVisibility(View.VISIBLE);
			activity.inputView.getEditText().requestFocus();
			NetworkUtil.showSoftInput(activity);
			break;
		case 2:
			activity.selectedPosition = msg.arg2;
			// A value of -1 means no group has been expanded yet.
			if (activity.selectedGroup == -1) {
				activity.expandableListView.expandGroup(activity.selectedPosition);
				activity.selectedGroup = activity.selectedPosition;
			} else if (activity.selectedGroup == activity.selectedPosition) {
				// Tapping the same group again flips it between expanded and collapsed.
				if (activity.expandableListView.isGroupExpanded(activity.selectedPosition)) {
					activity.expandableListView.collapseGroup(activity.selectedPosition);
				} else {
					activity.expandableListView.expandGroup(activity.selectedPosition);
				}
			} else {
				// Switching groups collapses the previous one first. For example, with
				// selectedGroup 2 and arg2 5, group 2 is collapsed, group 5 is expanded and 5 is
				// recorded.
				activity.expandableListView.collapseGroup(activity.selectedGroup);
				activity.expandableListView.expandGroup(activity.selectedPosition);
				activity.selectedGroup = activity.selectedPosition;
			}
			break;
		}
		super.handleMessage(msg);
	}

}
