/*
 * Shows the images held in the shared media cache as a grid, with a delete button on each cell.
 * loadImages hands the decoding to a pool thread through ImageLoadTask. That task appends bitmaps
 * to the cache and posts to this adapter's handler, so the grid redraws on the handler's thread.
 * Deleting a cell edits the same static cache directly.
 */
package cn.galnerel.happyhelp.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.galnerel.happyhelp.HHApplication;
import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.util.MediaCache;

import com.fct.android.util.Logger;

@SuppressLint("InflateParams")
public class ImageGridAdapter3 extends BaseAdapter {
    private Context context;
    private int selectedPosition = -1;
    /**
     * The handler is bound to the thread that constructs the adapter; ImageLoadTask posts to it so
     * that notifyDataSetChanged runs on that thread, which must be the UI thread.
     */
    Handler handler = new ImageGridHandler2(this);

    public ImageGridAdapter3(Context context) {
        this.context = context;
    }

    public void refresh() {
            loadImages();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Logger.log("getView-=======================");
        ImageGridViewHolder3 viewHolder;
        if (convertView == null) {
            viewHolder = new ImageGridViewHolder3();
            convertView = LayoutInflater.from(context).inflate(R.layout.hh_image_grid_item, null);
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.hh_imageGrid_image);
            viewHolder.deleteView = (ImageView) convertView.findViewById(R.id.hh_imageGrid_deleteIv);
            convertView.setTag(viewHolder);// 设置convertView的Tag
        } else {
            viewHolder = (ImageGridViewHolder3) convertView.getTag();
        }
        // Resets the recycled cell to a placeholder before the real bitmap is set.
        viewHolder.imageView.setImageResource(R.drawable.hh_small_avatar_default);
        // A new listener is bound on every call so the delete button always carries the cell's
        // current position.
        viewHolder.deleteView.setOnClickListener(new ImageDeleteListener(this, position));

        if (position == MediaCache.bitmaps.size()) {
            viewHolder.imageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.camera_default));
        } else {
            Logger.log("显示===================图片");
            viewHolder.imageView.setImageBitmap(MediaCache.bitmaps.get(position));
        }

        return convertView;
    }

    @Override
    public int getCount() {
        // The count follows the decoded bitmaps, not the paths, so images still being decoded in
        // the background do not appear yet.
        return MediaCache.bitmaps.size();
    }

    @Override
    public Object getItem(int position) {
        return MediaCache.bitmaps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void loadImages() {
        HHApplication application = (HHApplication) context.getApplicationContext();
        // Decoding runs on the application's thread pool; the counts logged below are read at
        // submit time and may not yet include the task's work.
        application.getThreadPool().execute(new ImageLoadTask(this));
        Logger.debug("图片数量FilesUtil.max", MediaCache.bitmapCount + "");
        Logger.debug("图片数量BitmapUtil.drr", MediaCache.paths.size() + "");
        Logger.debug("图片数量BitmapUtil.bmp", MediaCache.bitmaps.size() + "");
    }

}
