package cn.galnerel.happyhelp.activity;

import android.view.View;

/**
 * Closes the ImageBucketActivity when its view is clicked.
 */
class BucketFinishListener implements View.OnClickListener {
    BucketFinishListener(ImageBucketActivity paramImageBucketActivity) {
        this.activity = paramImageBucketActivity;
    }

    @Override
    public void onClick(View paramView) {
        this.activity.finish();
    }

    final ImageBucketActivity activity;
}
