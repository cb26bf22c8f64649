/*
 * Keeps the owner's currentPage equal to the page shown, so grid clicks resolve against the right
 * adapter, and moves the highlighted dot; scroll callbacks are ignored.
 */
package cn.galnerel.happyhelp.face;

import android.support.v4.view.ViewPager;

class FacePageListener implements ViewPager.OnPageChangeListener {
    final ContentInputView owner;

    FacePageListener(ContentInputView owner) {
        this.owner = owner;
    }

    @Override
    public void onPageSelected(int arg0) {
        owner.currentPage = arg0;
        owner.updateDots(arg0);
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }
}
