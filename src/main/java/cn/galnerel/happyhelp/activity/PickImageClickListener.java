/*
 * Click handler that hides the record view if it is showing, then opens ImageBucketActivity for a
 * result, passing "Chat" under the "context" extra.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Intent;
import android.view.View;

class PickImageClickListener implements View.OnClickListener {
    final MajorQuizRoomActivity activity;

    PickImageClickListener(MajorQuizRoomActivity majorQuizRoomActivity) {
        this.activity = majorQuizRoomActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        if (!(this.activity.recordView == null || !this.activity.recordView.isShowing())) {
            this.activity.recordView.dismiss();
        }
        Intent intent = new Intent(this.activity.context, ImageBucketActivity.class);
        intent.putExtra("context", "Chat");
        // The picked images come back through the activity's onActivityResult with request code 1,
        // so that handler must check for this same code.
        this.activity.startActivityForResult(intent, 1);
    }
}
