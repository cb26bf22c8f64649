/*
 * Closes the image bucket screen when its bound view is clicked, by calling finish on the held
 * activity.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

class BucketFinishListener implements View.OnClickListener {
    BucketFinishListener(ImageBucketActivity imageBucketActivity) {
        this.activity = imageBucketActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }

    final ImageBucketActivity activity;
}
