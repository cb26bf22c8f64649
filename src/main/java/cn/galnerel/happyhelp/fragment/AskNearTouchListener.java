/*
 * Touch handler for the reward field that reacts only when the finger lifts. It remembers the
 * touched view as contentView. Unless the intent's pageType is lostAskActivity, it shows the
 * reward popup from lists already loaded, or asks the fragment to load them first. On
 * lostAskActivity it toggles goldSelectLayout instead.
 */
package cn.galnerel.happyhelp.fragment;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.fct.android.util.DimensionUtil;

class AskNearTouchListener implements View.OnTouchListener {

    final AskNearFragment fragment;

    AskNearTouchListener(AskNearFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // contentView must be set before loadGoldList, because AskNearRewardCallback anchors
            // and sizes the popup from it when the response arrives.
            this.fragment.contentView = v;

            // Here pageType is read from the activity's intent, not from quizActivity as in the
            // other listeners.
            String pageType = this.fragment.getActivity().getIntent()
                    .getStringExtra("pageType");

            // A missing or empty pageType takes the popup path, as does any page other than
            // lostAskActivity.
            if (TextUtils.isEmpty(pageType) || !"lostAskActivity".equals(pageType)) {
                // Both lists are needed; if either is null the list is fetched, and the popup
                // opens later from AskNearRewardCallback.
                if (fragment.pendingItems == null || fragment.pendingTags == null) {
                    fragment.loadGoldList();
                } else {
                    fragment.popupView.setItems(fragment.pendingTags);
                    fragment.popupView.setWidth(fragment.contentView.getWidth());
                    fragment.popupView.setHeight((int) DimensionUtil.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                            200, fragment.context));
                    fragment.popupView.show(fragment.contentView, null, null);
                    fragment.pickerType = "reward";
                }
            } else {
                // An INVISIBLE layout matches neither branch and is left unchanged.
                if (this.fragment.goldSelectLayout.getVisibility() == View.GONE) {
                    this.fragment.goldSelectLayout.setVisibility(View.VISIBLE);
                } else if (this.fragment.goldSelectLayout.getVisibility() == View.VISIBLE) {
                    this.fragment.goldSelectLayout.setVisibility(View.GONE);
                }
            }
        }
        // Returning false lets the view's own touch handling still run.
        return false;
    }
}
