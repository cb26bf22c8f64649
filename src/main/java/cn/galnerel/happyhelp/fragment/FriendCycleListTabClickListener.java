/*
 * Selects FRI_CycleFragment's friend list tab: it records tabIndex 1 and slides the indicator to
 * 2, and only on a real change swaps in friendListFragment and shows the add icon.
 */
package cn.galnerel.happyhelp.fragment;

import android.view.View;

import cn.galnerel.happyhelp.R;

class FriendCycleListTabClickListener implements View.OnClickListener {
    final FRI_CycleFragment fragment;

    FriendCycleListTabClickListener(FRI_CycleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.tabIndex = 1;
        fragment.slideButton.slideTo(2);
        if (FriendCycleTab.FRI_LIST != fragment.currentType) {
            fragment.currentType = FriendCycleTab.FRI_LIST;
            fragment.switchFragment(fragment.friendListFragment);
            // currentTab 2 makes FriendCycleFabClickListener open AddFriendActivity.
            fragment.currentTab = 2;
            fragment.titleLayout.setRightVisible(true);
            fragment.titleLayout.setRightImage(R.drawable.hh_add_selector);
        }
    }
}
