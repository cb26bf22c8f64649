/*
 * Names the five tabs of the index screen; their ordinal values follow this declaration order.
 */
package cn.galnerel.happyhelp.activity;

public enum IndexTab {
    HOME, HH_COIN, FRI_CYCLE, HIS_RECORD, MORE
}
