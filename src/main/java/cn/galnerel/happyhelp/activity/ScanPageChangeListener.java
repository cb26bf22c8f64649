/*
 * Keeps the viewer's 1-based currentIndex and its "current/total" title in step with the pager.
 */
package cn.galnerel.happyhelp.activity;

import android.support.v4.view.ViewPager;

class ScanPageChangeListener implements ViewPager.OnPageChangeListener {
    ScanPageChangeListener(ImageScanActivity imageScanActivity) {
        this.activity = imageScanActivity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // A zero pixel offset means the pager rests on a page; position 2 out of 10 images sets
        // currentIndex to 3 and the title to 3/10.
        if (positionOffsetPixels != 0) {
            return;
        }
        this.activity.currentIndex = (position + 1);
        this.activity.titleLayout
                .setTitleText(this.activity.currentIndex + "/" + this.activity.imageCount);
    }

    @Override
    public void onPageSelected(int position) {
    }

    final ImageScanActivity activity;
}
