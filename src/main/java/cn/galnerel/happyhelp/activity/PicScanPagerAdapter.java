/*
 * Serves the preview's photo views to a ViewPager, wrapping positions with a modulo over a cached
 * count. getItemPosition always returns POSITION_NONE, so each notifyDataSetChanged makes the
 * pager discard and re-instantiate every page. The delete listener relies on this after it shrinks
 * the list.
 */
package cn.galnerel.happyhelp.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

/**
 * Pager adapter used by the picture preview activity.
 */
class PicScanPagerAdapter extends PagerAdapter {

    final PicScanActivity activity;
    private ArrayList<View> views;
    private int count;

    public PicScanPagerAdapter(PicScanActivity activity, ArrayList<View> views) {
        this.activity = activity;
        this.views = views;
        count = views == null ? 0 : views.size();
    }

    /**
     * Lists must be swapped through here so that count follows them; passing a three-element list
     * sets count to 3.
     */
    public void setViews(ArrayList<View> views) {
        this.views = views;
        count = views == null ? 0 : views.size();
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(View arg0, int arg1, Object arg2) {
        ((ViewPager) arg0).removeView(views.get(arg1 % count));
    }

    @Override
    public void finishUpdate(View arg0) {

    }

    @Override
    public Object instantiateItem(View arg0, int arg1) {
        // Any exception from addView is swallowed, and the view is still returned as the page key.
        try {
            ((ViewPager) arg0).addView(views.get(arg1 % count), 0);
        } catch (Exception e) {
        }
        return views.get(arg1 % count);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

}
