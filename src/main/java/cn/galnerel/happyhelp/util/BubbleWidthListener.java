/*
 * Sets a bubble's width from a position value as a share of the container's measured width, on
 * every pre-draw of the container, with a height of 50 dp and alignment to the parent's left or
 * right. The width is divided by 100 before the multiply, so 1080 px at position 3 gives 10·35 =
 * 350, not 378. A position above 60 yields width 0. Returning true lets each draw proceed.
 */
package cn.galnerel.happyhelp.util;

import android.content.Context;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.fct.android.util.DensityUtil;

	class BubbleWidthListener implements ViewTreeObserver.OnPreDrawListener {
		private final RelativeLayout layout;
		final AudioController controller1;
		private final int position;

		private final Context context;

		private final boolean leftAligned;

		private final RelativeLayout targetLayout;

		BubbleWidthListener(AudioController controller, RelativeLayout containerLayout, int position1, Context context1, boolean leftAligned1, RelativeLayout targetLayout1) {
			controller1 = controller;
			layout = containerLayout;
			position = position1;
			context = context1;
			leftAligned = leftAligned1;
			targetLayout = targetLayout1;
		}

		public boolean onPreDraw() {
			int width = layout.getMeasuredWidth();

			int viewWidth = 0;

			if (position <= 5) {
				viewWidth = width / 100 * 35;
			} else if (position >= 6 && position <= 15) {
				viewWidth = width / 100 * 50;
			} else if (position >= 16 && position <= 25) {
				viewWidth = width / 100 * 65;
			} else if (position >= 26 && position <= 35) {
				viewWidth = width / 100 * 75;
			} else if (position >= 36 && position <= 45) {
				viewWidth = width / 100 * 85;
			} else if (position >= 46 && position <= 60) {
				viewWidth = width / 100 * 90;
			}

			// new params only when the width changes: setting them asks for another layout pass
			if (targetLayout.getLayoutParams() != null && targetLayout.getLayoutParams().width == viewWidth) return true;
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(viewWidth, DensityUtil.dip2px(context, 50));
			if (leftAligned) {
				// -1 is the value RelativeLayout uses for true in anchor-less rules such as this
				// one.
				lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
			} else {
				lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
			}
			targetLayout.setLayoutParams(lp);

			return true;

		}
	}
