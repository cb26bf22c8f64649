/*
 * Click handler that opens the fragment's shared popup picker with the timeTag choices, sized to
 * the tapped view's width and 200 dp tall, and marks pickerType as loadTime. It then logs an
 * analytics event and starts an event timer whose name depends on which of four page types hosts
 * the fragment.
 */
package cn.galnerel.happyhelp.fragment;

import android.util.TypedValue;
import android.view.View;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.util.EventTimer;

import com.fct.android.util.DimensionUtil;
import com.umeng.analytics.MobclickAgent;

class AskNearTimeTagClickListener implements View.OnClickListener {

    final AskNearFragment fragment;

    AskNearTimeTagClickListener(AskNearFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // optionNames is replaced on each tap, so it always matches the items currently in the
        // popup.
        fragment.optionNames = this.fragment.getResources().getStringArray(
                R.array.timeTag);
        fragment.popupView.setItems(this.fragment.optionNames);
        fragment.popupView.setWidth(v.getWidth());
        fragment.popupView.setHeight(
                (int) DimensionUtil.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, this.fragment.context));
        fragment.popupView.show(v, null, null);
        fragment.pickerType = "loadTime";

        // pageType comes from quizActivity. Any value other than the four listed, including null,
        // skips analytics, since the string literal is the receiver of equals.
        String pageType = this.fragment.quizActivity.getPageType();
        if ("instantAsk".equals(pageType)) {
            MobclickAgent.onEvent(this.fragment.context, "E_NEAR_WAIT_TIME");
            EventTimer.startEvent(this.fragment.context, "E_NEAR_WAIT_TIME");
        } else if ("findParenerActivity".equals(pageType)) {
            MobclickAgent.onEvent(this.fragment.context, "F_NEAR_WAIT_TIME");
            EventTimer.startEvent(this.fragment.context, "F_NEAR_WAIT_TIME");
        } else if ("lostAskActivity".equals(pageType)) {
            MobclickAgent.onEvent(this.fragment.context, "G_NEAR_WAIT_TIME");
            EventTimer.startEvent(this.fragment.context, "G_NEAR_WAIT_TIME");
        } else if ("findLoserActivity".equals(pageType)) {
            MobclickAgent.onEvent(this.fragment.context, "I_NEAR_WAIT_TIME");
            EventTimer.startEvent(this.fragment.context, "I_NEAR_WAIT_TIME");
        }
    }

}
