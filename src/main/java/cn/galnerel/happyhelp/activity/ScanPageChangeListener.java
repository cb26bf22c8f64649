package cn.galnerel.happyhelp.activity;

import android.support.v4.view.ViewPager;

/**
 * Keeps the pager title showing the page position.
 */
class ScanPageChangeListener implements ViewPager.OnPageChangeListener {
    ScanPageChangeListener(ImageScanActivity paramImageScanActivity) {
        this.activity = paramImageScanActivity;
    }

    @Override
    public void onPageScrollStateChanged(int paramInt) {
    }

    @Override
    public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2) {
        // currentIndex is 1-based. For example, position 0 of 5 images shows "1/5".
        if (paramInt2 != 0) {
            return;
        }
        this.activity.currentIndex = (paramInt1 + 1);
        this.activity.titleLayout
                .setTitleText(this.activity.currentIndex + "/" + this.activity.imageCount);
    }

    @Override
    public void onPageSelected(int paramInt) {
    }

    final ImageScanActivity activity;
}
