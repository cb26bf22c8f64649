/*
 * Right-button action of the type 5 reward dialog. It closes the dialog, then opens the share
 * screen for the given message id through shareNews, and leaves the row in place.
 */
package cn.galnerel.happyhelp.adapter;

import android.view.View;

import cn.galnerel.happyhelp.view.CustomDialog;

    class ShareCancelListener implements View.OnClickListener {

        private final NewsBoxAdapter adapter;
        private final CustomDialog dialog;
        private final String dynamicId;

        ShareCancelListener(NewsBoxAdapter adapter, CustomDialog dialog, String dynamicId) {
            this.adapter = adapter;
            this.dialog = dialog;
            this.dynamicId = dynamicId;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
            adapter.shareNews(dynamicId);
        }
    }
