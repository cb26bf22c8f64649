/*
 * Names FRI_CycleFragment's three tabs, stored as its currentType.
 */
package cn.galnerel.happyhelp.fragment;

public enum FriendCycleTab {
    FRI_DYNAMIC, FRI_LIST, MY_GROUP;
}
