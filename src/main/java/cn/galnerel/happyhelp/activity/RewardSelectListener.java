/*
 * When a reward amount is picked, shows the "reward" intent extra plus that amount in coinNumText
 * and keeps the picked amount as hhpbAdd. For example, a reward of "10" with "5" picked shows 15.
 */
package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.view.ConditionSelectListener;

class RewardSelectListener implements ConditionSelectListener {
    final SelfThankActivity activity;

    RewardSelectListener(SelfThankActivity selfThankActivity) {
        activity = selfThankActivity;
    }

    @Override
    public void onSelected(String name, int code) {
        // Both strings must parse as integers, or parseInt throws.
        activity.coinNumText.setText((new StringBuilder(String.valueOf((Integer.parseInt(activity.getIntent().getStringExtra("reward")) + Integer
                .parseInt(name))))).toString());
        activity.hhpbAdd = name;
    }
}
