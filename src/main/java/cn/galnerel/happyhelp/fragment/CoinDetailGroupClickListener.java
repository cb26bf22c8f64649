/*
 * Group-click handler that consumes every tap by returning true. Tapping a group header therefore
 * never collapses or expands it, and groups stay as the load callback expanded them.
 */
package cn.galnerel.happyhelp.fragment;

import android.view.View;
import android.widget.ExpandableListView;

class CoinDetailGroupClickListener implements ExpandableListView.OnGroupClickListener {

    final CoinDetailFragment fragment;

    CoinDetailGroupClickListener(CoinDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
        return true;
    }
}
