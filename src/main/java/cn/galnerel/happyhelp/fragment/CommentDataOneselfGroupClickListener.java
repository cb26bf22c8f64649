/*
 * Keeps at most one group of the comment list expanded, tracked by the fragment's
 * selectedPosition, where -1 means none is expanded. Groups whose mlist is null or empty never
 * expand. A click on the expanded group collapses it and resets selectedPosition. A click on
 * another expandable group collapses the old one first. Every path returns true, so the
 * ExpandableListView does none of its own expanding.
 */
package cn.galnerel.happyhelp.fragment;

import android.view.View;
import android.widget.ExpandableListView;

class CommentDataOneselfGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final CommentDataOneselfFragment fragment;

    CommentDataOneselfGroupClickListener(CommentDataOneselfFragment fragment2) {
        fragment=fragment2;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View view, final int groupPosition, long id) {
        /* 同时只能展开一个组  */
        if (fragment.selectedPosition == -1) {
            // This needs groupBeans to contain the clicked position. A childless group is ignored,
            // and the click is still consumed.
            if (fragment.groupBeans.get(groupPosition).getMlist() == null || fragment.groupBeans.get(groupPosition).getMlist().size() == 0) {
                return true;
            }
            this.fragment.selectedPosition = groupPosition;
            fragment.expandableListView.expandGroup(groupPosition);
            fragment.adapter.setSelectedPosition(true,groupPosition);
        } else if (fragment.selectedPosition == groupPosition) {
            fragment.expandableListView.collapseGroup(groupPosition);
            fragment.selectedPosition = -1;
            fragment.adapter.setSelectedPosition(false,groupPosition);
        } else if (fragment.groupBeans.get(groupPosition).getMlist() == null || fragment.groupBeans.get(groupPosition).getMlist().size() == 0) {
            return true;
        } else {
            // For example, with selectedPosition 2, a click on group 5 that has children collapses
            // 2, expands 5, and sets selectedPosition to 5.
            fragment.expandableListView.collapseGroup(fragment.selectedPosition);
            fragment.expandableListView.expandGroup(groupPosition);
            fragment.selectedPosition = groupPosition;
            fragment.adapter.setSelectedPosition(true,groupPosition);
        }
        return true;
    }
}
