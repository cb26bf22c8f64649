/*
 * Sizes lineLayout to a fraction of the width of lineBgLayout once layout is known, with a floor
 * of 50dp.
 */
package cn.galnerel.happyhelp.activity;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.fct.android.util.DensityUtil;

class PersonalCenterLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PersonalCenterActivity activity;
    private final int numerator;
    private final int denominator;

    PersonalCenterLayoutListener(PersonalCenterActivity activity, int numerator, int denominator) {
        this.activity = activity;
        this.numerator = numerator;
        this.denominator = denominator;
    }

    @Override
    public void onGlobalLayout() {
        // Removing the listener first makes this run once; otherwise every later layout pass would
        // reset the params.
        activity.lineBgLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        // The float cast avoids integer division: with 1/4 and a 600px parent the width is 150px,
        // where int math would give 0.
        int width = (int) (activity.lineBgLayout.getWidth() * ((float) numerator / denominator));
        int widthDp = DensityUtil.pxToDp(activity.context, width);
        // 最小宽度 50dp
        if (widthDp < 50) {
            widthDp = 50;
        }
        width = DensityUtil.dpToPx(activity.context, widthDp);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT);
        activity.lineLayout.setLayoutParams(params);
    }
}
