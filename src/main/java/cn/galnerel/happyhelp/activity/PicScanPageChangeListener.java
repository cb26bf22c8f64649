/*
 * Keeps activity.currentIndex equal to the selected pager page, which the delete listener uses to
 * pick the picture to remove; scroll callbacks are ignored.
 */
package cn.galnerel.happyhelp.activity;

import android.support.v4.view.ViewPager;

/**
 * View pager changed listener that tracks the current index.
 */
class PicScanPageChangeListener implements ViewPager.OnPageChangeListener {

    final PicScanActivity activity;

    PicScanPageChangeListener(PicScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        activity.currentIndex = arg0;
    }

}
