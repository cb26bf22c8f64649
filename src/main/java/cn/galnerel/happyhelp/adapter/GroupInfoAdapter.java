/*
 * Binds group list rows from GroupInfoBean items: an avatar loaded by URL, the name and the info
 * text, with the views cached in GroupViewHolder2 on the row tag.
 */
package cn.galnerel.happyhelp.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.bean.GroupInfoBean;
import cn.galnerel.happyhelp.ListBaseAdapter;
import cn.galnerel.happyhelp.view.MaskImage;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class GroupInfoAdapter extends ListBaseAdapter<GroupInfoBean> {

    /**
     * Every load state falls back to the big default avatar. RGB_565 takes two bytes per pixel
     * instead of four, and results are cached both in memory and on disk.
     */
    private DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.hh_big_avatar_default)
            .showImageForEmptyUri(R.drawable.hh_big_avatar_default)
            .showImageOnFail(R.drawable.hh_big_avatar_default)
            .bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)
            .cacheOnDisk(true).build();

    public GroupInfoAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GroupViewHolder2 holder;

        if (convertView == null) {
            holder = new GroupViewHolder2();
            convertView = View.inflate(context, R.layout.hh_owner_group_item,
                    null);
            holder.avatarView = (MaskImage) convertView
                    .findViewById(R.id.avatarIv);
            holder.nameView = (TextView) convertView
                    .findViewById(R.id.hh_ownerGroup_groupName);
            holder.detailView = (TextView) convertView
                    .findViewById(R.id.hh_ownerGroup_groupDetail);

            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder2) convertView.getTag();
        }

        // Clears any avatar a reused row may still show before the asynchronous load begins.
        holder.avatarView.setImageResource(R.drawable.hh_small_avatar_default);
        // The loader binds through ImageViewAware, so a later load for the same view replaces this
        // one when the row is reused.
        imageLoader.displayImage(getItem(position).getHeadimg(),
                new com.nostra13.universalimageloader.core.imageaware.ImageViewAware(holder.avatarView), options);
        holder.nameView.setText(getItem(position).getName());
        holder.detailView.setText(getItem(position).getInfo());
        return convertView;
    }
}
