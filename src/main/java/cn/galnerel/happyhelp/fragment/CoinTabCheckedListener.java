/*
 * Switches HH_CoinFragment between its detail and rule child fragments when a button in the tab
 * radio group is checked, keeping currentTab and currentTabIndex in step.
 */
package cn.galnerel.happyhelp.fragment;

import android.widget.RadioGroup;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.util.EventTimer;

import com.umeng.analytics.MobclickAgent;

class CoinTabCheckedListener implements RadioGroup.OnCheckedChangeListener {
  final HH_CoinFragment fragment;

  CoinTabCheckedListener(HH_CoinFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId) {
    switch(checkedId) {
      case R.id.hh_coinDetail_rb:
        fragment.currentTabIndex = 0;
        // Comparing with currentTab skips switchFragment when this tab is already shown, but
        // currentTabIndex is still updated.
        if(CoinTab.COIN_DETAIL != fragment.currentTab) {
          fragment.currentTab = CoinTab.COIN_DETAIL;
          fragment.switchFragment(fragment.detailFragment);
        }
        break;
      case R.id.hh_coinRule_rb:
        fragment.currentTabIndex = 1;
        if(CoinTab.COIN_RULE != fragment.currentTab) {
          fragment.currentTab = CoinTab.COIN_RULE;
          fragment.switchFragment(fragment.ruleFragment);
        }

        // The analytics event and timer fire on every check of the rule tab, even when it was
        // already current.
        MobclickAgent.onEvent(fragment.context, "HOME_HHPB_RULE");
        EventTimer.startEvent(fragment.context, "HOME_HHPB_RULE");
    }

  }
}
