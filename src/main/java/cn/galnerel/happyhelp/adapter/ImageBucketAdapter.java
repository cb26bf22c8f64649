/*
 * Binds each ImageBucket to a list row showing its name, image count and a cover thumbnail taken
 * from the bucket's first image. A new view is inflated only when convertView is null; its
 * ImageBucketViewHolder is stored as the tag and reused when the row is recycled.
 */
package cn.galnerel.happyhelp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galnerel.happyhelp.ListBaseAdapter;
import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.bean.ImageBucket;

import com.fct.android.util.StringUtil;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

/**
 * 图片文件夹分类adapter
 */
public class ImageBucketAdapter extends ListBaseAdapter<ImageBucket> {

    public ImageBucketAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageBucketViewHolder holder;
        if (convertView == null) {
            holder = new ImageBucketViewHolder();
            convertView = View.inflate(context, R.layout.hh_img_bucket_item, null);
            holder.image = (ImageView) convertView.findViewById(R.id.hh_imgBucket_item_image);
            holder.name = (TextView) convertView.findViewById(R.id.hh_imgBucket_item_name);
            holder.count = (TextView) convertView.findViewById(R.id.hh_imgBucket_item_count);
            convertView.setTag(holder);
        } else {
            holder = (ImageBucketViewHolder) convertView.getTag();
        }
        // Resetting to the loading drawable first keeps a recycled row from showing the previous
        // bucket's cover, and the drawable stays when the bucket has no images.
        holder.image.setImageResource(R.drawable.hh_image_loading);
        final ImageBucket item = getItem(position);
        holder.count.setText("" + item.count);
        holder.name.setText(item.bucketName);
        if (item.imageList != null && item.imageList.size() > 0) {
            String path = item.imageList.get(0).path;
            String imageUrl = item.imageList.get(0).imageUrl;
            if (!TextUtils.isEmpty(path)) {
                imageUrl = path;
            } else {
                if (TextUtils.isEmpty(imageUrl)) {
                    imageUrl = "";
                }
            }
            holder.image.setImageDrawable(StringUtil.getDrawable(context, R.drawable.hh_image_loading));
            imageLoader.displayImage("file://" + imageUrl, new ImageViewAware(holder.image));
        }
        return convertView;
    }

}
