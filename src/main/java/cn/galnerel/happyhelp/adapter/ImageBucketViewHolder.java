/*
 * Holds a bucket row's views so lookups run once per row.
 */
package cn.galnerel.happyhelp.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ImageBucketViewHolder {
    ImageView image;
    TextView name;
    TextView count;
}
