/*
 * Swallows group clicks in the record list.
 */
package cn.galnerel.happyhelp.fragment;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * 记录父布局点击事件，屏蔽分组的展开收起
 */
class GroupClickBlocker implements ExpandableListView.OnGroupClickListener {

	final HIS_RecordFragment fragment;
	
	GroupClickBlocker(HIS_RecordFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		// Returning true marks the click as handled, so the ExpandableListView never expands or
		// collapses the group by itself.
		return true;
	}
}
