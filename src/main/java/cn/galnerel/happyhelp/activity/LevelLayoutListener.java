package cn.galnerel.happyhelp.activity;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.fct.android.util.DensityUtil;

/**
 * Sets lineLayout to current/total of lineBgLayout's width (experience bar), with a floor of 50dp.
 */
class LevelLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final MyLevelActivity activity;
    private final int total;
    private final int current;

    LevelLayoutListener(MyLevelActivity activity, int total, int current) {
        this.activity = activity;
        this.total = total;
        this.current = current;
    }

    @Override
    public void onGlobalLayout() {
        activity.lineBgLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        int width = total > 0 ? (int) (activity.lineBgLayout.getWidth() * ((float) current / total)) : 0;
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
