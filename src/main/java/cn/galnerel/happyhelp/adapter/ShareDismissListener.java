/*
 * Left-button action of the type 5 reward dialog. It closes the dialog and removes the row at the
 * captured position, the step ReceiveResponseHandler skips for type 5. If that empties the list
 * and NewsBoxActivity's queue exists, message 42 is posted after 100 ms rather than the 300 ms
 * used for other types.
 */
package cn.galnerel.happyhelp.adapter;

import android.os.Message;
import android.view.View;

import cn.galnerel.happyhelp.activity.NewsBoxActivity;
import cn.galnerel.happyhelp.handler.MessageEnvelope;
import cn.galnerel.happyhelp.view.CustomDialog;

    class ShareDismissListener implements View.OnClickListener {

        private final NewsBoxAdapter adapter;
        private final CustomDialog customDialog;
        private final int position;

        ShareDismissListener(NewsBoxAdapter adapter, CustomDialog customDialog, int position) {
            this.adapter = adapter;
            this.customDialog = customDialog;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            customDialog.dismiss();
            adapter.items.remove(position);
            // Calling notifyDataSetChanged right after the removal makes the list redraw without
            // the row.
            adapter.notifyDataSetChanged();
            if (adapter.items.isEmpty() && NewsBoxActivity.requestQueue != null) {
                Message message1 = NewsBoxActivity.requestQueue.obtainMessage();
                message1.obj = new MessageEnvelope(42);
                NewsBoxActivity.requestQueue.sendMessageDelayed(message1, 100L);
            }
        }
    }
