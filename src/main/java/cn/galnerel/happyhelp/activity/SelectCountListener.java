package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.adapter.SelectionListener;

/**
 * Keeps the submit label in step with the selection. For example, 2 shows "完成(2)".
 */
class SelectCountListener implements SelectionListener {
    SelectCountListener(ImageGridActivity paramImageGridActivity) {
        this.activity = paramImageGridActivity;
    }

    public void onSelectedCountChanged(int paramInt) {
        this.activity.submitButton.setText("完成(" + paramInt + ")");
    }

    final ImageGridActivity activity;
}
