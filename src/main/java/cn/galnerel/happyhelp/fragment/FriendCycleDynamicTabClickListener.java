/*
 * Selects FRI_CycleFragment's dynamic tab: it records tabIndex 0 and slides the indicator to 1,
 * and only on a real change swaps in dynamicFragment and shows the write icon on the title's
 * right.
 */
package cn.galnerel.happyhelp.fragment;

import android.view.View;

import cn.galnerel.happyhelp.R;

class FriendCycleDynamicTabClickListener implements View.OnClickListener {
    final FRI_CycleFragment fragment;

    FriendCycleDynamicTabClickListener(FRI_CycleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.tabIndex = 0;
        fragment.slideButton.slideTo(1);
        if (FriendCycleTab.FRI_DYNAMIC != fragment.currentType) {
            fragment.currentType = FriendCycleTab.FRI_DYNAMIC;
            fragment.switchFragment(fragment.dynamicFragment);
            // currentTab 1 makes FriendCycleFabClickListener open PublishDynamicActivity;
            // tabIndex, slide position and currentTab each number this tab differently.
            fragment.currentTab = 1;
            fragment.titleLayout.setRightVisible(true);
            fragment.titleLayout.setRightImage(R.drawable.hh_write_btn);
        }
    }
}
