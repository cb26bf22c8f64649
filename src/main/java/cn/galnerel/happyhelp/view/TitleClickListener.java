/*
 * Callbacks for the left and right actions of a title bar.
 */
package cn.galnerel.happyhelp.view;

public interface TitleClickListener {

    public void onLeftClick();

    public void onRightClick();
}
