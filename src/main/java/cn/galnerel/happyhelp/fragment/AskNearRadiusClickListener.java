/*
 * Click handler that opens the fragment's shared popup picker with the radiusTag choices, sized to
 * the tapped view's width and 200 dp tall, and marks pickerType as radius. On the instantAsk page
 * only, it also logs an analytics event and starts the matching event timer.
 */
package cn.galnerel.happyhelp.fragment;

import android.util.TypedValue;
import android.view.View;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.util.EventTimer;

import com.fct.android.util.DimensionUtil;
import com.umeng.analytics.MobclickAgent;

class AskNearRadiusClickListener implements View.OnClickListener {

    final AskNearFragment fragment;

    AskNearRadiusClickListener(AskNearFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // extraOptions is replaced on every tap, so the fragment's copy always matches the items
        // the popup is showing.
        fragment.extraOptions = this.fragment.getResources().getStringArray(
                R.array.radiusTag);
        fragment.popupView.setItems(this.fragment.extraOptions);
        fragment.popupView.setWidth(v.getWidth());
        // 200 dp is converted to pixels for the current density; for example, at density 2.0 the
        // popup is 400 px tall.
        fragment.popupView
                .setHeight((int) DimensionUtil.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200,
                        this.fragment.context));
        fragment.popupView.show(v, null, null);
        fragment.pickerType = "radius";

        String pageType = this.fragment.quizActivity.getPageType();

        if ("instantAsk".equals(pageType)) {
            MobclickAgent.onEvent(this.fragment.context, "E_FREE_RADIUS");
            EventTimer.startEvent(this.fragment.context, "E_FREE_RADIUS");
        }
    }

}
