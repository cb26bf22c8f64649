/*
 * Shows the adapter's selected-image count on the submit button; for example, a count of 2 gives
 * 完成(2).
 */
package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.adapter.SelectionListener;

class SelectCountListener implements SelectionListener {
    SelectCountListener(ImageGridActivity imageGridActivity) {
        this.activity = imageGridActivity;
    }

    public void onSelectedCountChanged(int count) {
        this.activity.submitButton.setText("完成(" + count + ")");
    }

    final ImageGridActivity activity;
}
