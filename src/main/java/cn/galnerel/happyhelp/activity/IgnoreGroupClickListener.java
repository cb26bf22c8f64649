/*
 * Returning true marks every group click on the deal-record list as handled. Tapping a group
 * therefore never collapses or expands it, and groups stay as DealRecordCallback expanded them.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;
import android.widget.ExpandableListView;

class IgnoreGroupClickListener implements android.widget.ExpandableListView.OnGroupClickListener {

	IgnoreGroupClickListener(final DealRecordActivity dealRecordActivity) {
		super();
		activity = dealRecordActivity;
	}

	@Override
	public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
		return true;
	}

	final DealRecordActivity activity;
}
