/*
 * Turns gestures on the sale screen into list refreshes and header motion. A long enough fling at
 * the top or bottom of the scroll view clears and reloads the sale list. Scrolling slides the
 * header out, or back in once at the top. Every boolean callback returns false, so no gesture is
 * consumed.
 */
package cn.galnerel.happyhelp.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

class SaleScrollListener implements GestureDetector.OnGestureListener {

	final SaleActivity activity;

	SaleScrollListener(SaleActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		try {
			// e1 can be null from GestureDetector, so flings without a recorded start are ignored.
			if (activity.scrollView != null && e1 != null) {

				// At the top, a downward swipe of more than 300 pixels refreshes. For example, a
				// start y of 100 and an end y of 450 gives 350.
				if (activity.scrollView.isAtTop() && e2.getY() - e1.getY() > 300) {
					// The list is cleared first, so a failed reload leaves it empty and the
					// handler then shows the no-data image.
					activity.saleList.clear();
					activity.loadSaleList();

				}
				if (activity.scrollView.isAtBottom()) {
					if (e1.getY() - e2.getY() > 300) {
						activity.saleList.clear();
						activity.loadSaleList();
					}
				}
			}
		} catch (Exception e) {
		}
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		// 上滑时隐藏顶部栏，回到顶部后下滑时再显示
		if (distanceY > 0 && activity.firstLayout.isShown()) {

			// distanceY is positive while the finger moves up. The header then slides up by 1.5
			// times its own height over 200 ms.
			TranslateAnimation animation = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF, 0f,
					Animation.RELATIVE_TO_SELF, 0f,
					Animation.RELATIVE_TO_SELF, 0f,
					Animation.RELATIVE_TO_SELF, -1.5f);
			animation.setDuration(200);
			animation.setFillAfter(false);
			activity.firstLayout.startAnimation(animation);
			// GONE is set right after the animation starts. A parent keeps drawing a child whose
			// animation is running, so the slide-out still shows.
			activity.firstLayout.setVisibility(View.GONE);

		} else if (distanceY < 0 && activity.scrollView.isAtTop()
				&& !activity.firstLayout.isShown()) {
			// The header comes back only at the top of the scroll view, sliding down from 1.5
			// heights above into place.
			TranslateAnimation animation = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF, 0f,
					Animation.RELATIVE_TO_SELF, 0f,
					Animation.RELATIVE_TO_SELF, -1.5f,
					Animation.RELATIVE_TO_SELF, 0f);
			animation.setDuration(200);
			animation.setFillAfter(false);
			activity.firstLayout.startAnimation(animation);
			activity.firstLayout.setVisibility(View.VISIBLE);
		}

		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

}
