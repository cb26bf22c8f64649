/*
 * Sets a bubble's width from a position value as a share of the container's measured width on each
 * pre-draw, with a height of 50 dp and no alignment rule. The shares are 40, 45, 60, 75, 85 and 90
 * percent, applied after truncating the width to hundreds: 1000 px at position 10 gives 10·45 =
 * 450. A position above 60 gives width 0. The params are replaced only when the width differs.
 */
package cn.galnerel.happyhelp.util;

import android.content.Context;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.fct.android.util.DensityUtil;

	class FixedWidthListener implements ViewTreeObserver.OnPreDrawListener {
		private final RelativeLayout layout;
		private final int position;

		private final Context context;

		private final RelativeLayout targetLayout;

		FixedWidthListener(RelativeLayout containerLayout, int position1, Context context1, RelativeLayout targetLayout1) {
			layout = containerLayout;
			position = position1;
			context = context1;
			targetLayout = targetLayout1;
		}

		public boolean onPreDraw() {
			int width = layout.getMeasuredWidth();

			int viewWidth = 0;

			if (position <= 5) {
				viewWidth = width / 100 * 40;
			} else if (position >= 6 && position <= 15) {
				viewWidth = width / 100 * 45;
			} else if (position >= 16 && position <= 25) {
				viewWidth = width / 100 * 60;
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

			targetLayout.setLayoutParams(lp);

			return true;

		}
	}
