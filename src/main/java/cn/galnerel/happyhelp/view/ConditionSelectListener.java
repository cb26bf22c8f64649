/*
 * Callback that receives the chosen string and its index in the popup's list.
 */
package cn.galnerel.happyhelp.view;

public interface ConditionSelectListener {

	public abstract void onSelected(String value, int position);
}
