/*
 * Selects FRI_CycleFragment's group tab: it records tabIndex 2 and slides the indicator to 3, and
 * only on a real change swaps in myGroupFragment and shows the add icon.
 */
package cn.galnerel.happyhelp.fragment;

import android.view.View;

import cn.galnerel.happyhelp.R;

class FriendCycleGroupTabClickListener implements View.OnClickListener {
    final FRI_CycleFragment fragment;

    FriendCycleGroupTabClickListener(FRI_CycleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.tabIndex = 2;
        fragment.slideButton.slideTo(3);
        if (FriendCycleTab.MY_GROUP != fragment.currentType) {
            fragment.currentType = FriendCycleTab.MY_GROUP;
            fragment.switchFragment(fragment.myGroupFragment);
            // currentTab 3 makes FriendCycleFabClickListener open CreateGroupActivity in
            // group-creation mode.
            fragment.currentTab = 3;
            fragment.titleLayout.setRightVisible(true);
            fragment.titleLayout.setRightImage(R.drawable.hh_add_selector);
        }
    }
}
