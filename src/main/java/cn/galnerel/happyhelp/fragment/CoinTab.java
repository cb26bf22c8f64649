/*
 * Names the two tabs of HH_CoinFragment, used as its currentTab.
 */
package cn.galnerel.happyhelp.fragment;

public enum CoinTab {
  COIN_DETAIL, COIN_RULE;
}
