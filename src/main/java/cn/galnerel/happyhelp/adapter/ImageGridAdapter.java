/*
 * Backs the image picker grid: each ImageInfoBean becomes a thumbnail with a checkbox, and a fresh
 * ImageCheckListener per bind handles taps against this adapter's shared selection state.
 * setSource picks the selection limit, and the Handler given to the constructor receives a message
 * when a tap would exceed it.
 */
package cn.galnerel.happyhelp.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import cn.galnerel.happyhelp.ListBaseAdapter;
import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.bean.ImageInfoBean;

import com.fct.android.util.StringUtil;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.HashMap;
import java.util.Map;

/**
 * 图片选择gridview adapter
 */
public class ImageGridAdapter extends ListBaseAdapter<ImageInfoBean> {
    Handler handler;

    public ImageGridAdapter(Context context, Handler handler) {
        super(context);
        this.handler = handler;
    }

    private String source;
    /**
     * Keyed and valued by the selected image's imageUrl; ImageCheckListener adds and removes
     * entries.
     */
    public Map<String, String> selectedPaths = new HashMap<String, String>();
    SelectionListener listener = null;
    /**
     * Count of images picked in this grid, kept by ImageCheckListener; setSource does not reset
     * it.
     */
    int selectedCount = 0;
    int maxCount = 9;

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    /**
     * Chat and SuggustFragment sources allow 3 images and any other source 9; maxCount stays 9
     * until this is called.
     */
    public void setSource(String source) {
        this.source = source;
        if ("Chat".equals(source)) {
            maxCount = 3;
        } else {
            if ("SuggustFragment".equals(source)) {
                maxCount = 3;
            } else {
                maxCount = 9;
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageGridViewHolder holder;
        if (convertView == null) {
            holder = new ImageGridViewHolder();
            convertView = View.inflate(context, R.layout.hh_img_grid_item, null);
            holder.image = (ImageView) convertView.findViewById(R.id.image);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.isSelected);
            convertView.setTag(holder);
        } else {
            holder = (ImageGridViewHolder) convertView.getTag();
        }
        holder.image.setImageDrawable(StringUtil.getDrawable(context, R.drawable.hh_image_loading));
        ImageInfoBean item = getItem(position);
        String imagePath = "";
        if (!TextUtils.isEmpty(item.path)) {
            imagePath = item.path;
        } else if (!TextUtils.isEmpty(item.imageUrl)) {
            imagePath = item.imageUrl;
        }
        imageLoader.displayImage("file://" + imagePath, new ImageViewAware(holder.image));
        // The checkbox is set from the bean on every bind, since a recycled cell still shows the
        // previous item's state.
        if (item.isSelected) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);

        }
        holder.image.setOnClickListener(new ImageCheckListener(this, item, holder));
        return convertView;
    }
}
