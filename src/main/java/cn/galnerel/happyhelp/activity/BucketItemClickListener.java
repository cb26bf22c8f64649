/*
 * Opens the image grid for a tapped bucket, handing it that bucket's image list and the caller's
 * context extra, and waits for a result.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.galnerel.happyhelp.bean.ImageBucket;

import java.io.Serializable;

class BucketItemClickListener implements AdapterView.OnItemClickListener {
    BucketItemClickListener(ImageBucketActivity imageBucketActivity) {
        this.activity = imageBucketActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent = new Intent(this.activity, ImageGridActivity.class);
        // The list is cast to Serializable so it can travel as an extra; position indexes
        // imageBuckets directly.
        intent.putExtra("imagelist", (Serializable) this.activity.imageBuckets
                .get(position).imageList);
        intent.putExtra("context", this.activity.getIntent().getStringExtra("context"));
        // Request code 1 lets the bucket activity recognise the grid's result.
        this.activity.startActivityForResult(intent, 1);
    }

    final ImageBucketActivity activity;
}
