/*
 * Tracks the three-page guide ViewPager. On each selection it highlights the new page's dot,
 * resets the others, and plays that page's animations. When scrolling settles, it either records
 * the settled page in currentPage or, if the pager is on page 2 and was already on page 2, marks
 * the guide as shown and moves to IndexActivity.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import cn.galnerel.happyhelp.R;

import com.fct.android.util.Logger;

final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
	final GuideActivity activity;

	GuidePageChangeListener(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (state == ViewPager.SCROLL_STATE_IDLE) {
			// Requiring currentPage == 2 as well means the first arrival on the last page only
			// records it. A further settled drag there, such as trying to swipe past the end,
			// triggers the exit.
			if (activity.pager.getCurrentItem() == 2
					&& activity.currentPage == 2) {
				activity.appConfig.setHelp(true);
				Logger.debug("GuideActivity", "显示过引导页" + activity.appConfig.isHelp());
				Intent intent = new Intent(activity, IndexActivity.class);
				activity.startActivity(intent);
				activity.finish();
				activity.overridePendingTransition(
						R.anim.hh_splash_push_left_in,
						R.anim.hh_splash_push_left_out);
			} else {
				activity.currentPage = activity.pager.getCurrentItem();
			}
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Any position outside 0..2 still updates the dots but plays no animation.
		for (int i = 0; i < activity.dots.length; i++) {
			activity.dots[position].setImageResource(R.drawable.hh_green_dot);
			if (position != i) {
				activity.dots[i].setImageResource(R.drawable.hh_red_dot);
			}
		}
		if (position == 0) {
			activity.pageOne.playAnimations();
		} else if (1 == position) {
			activity.pageTwo.playAnimations();
		} else if (2 == position) {
			activity.pageThree.playAnimations();
		}
	}
}
