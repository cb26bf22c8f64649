/*
 * Shows the images held in MediaCache.bitmaps as a grid, followed by one camera tile. refresh and
 * loadBitmaps queue a LoadBitmapsTask, which decodes the paths not yet loaded and has
 * ImageGridHandler redraw the grid after each one. All image state lives in static MediaCache
 * lists, not in the adapter.
 */
package cn.galnerel.happyhelp.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.galnerel.happyhelp.HHApplication;
import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.util.MediaCache;
import com.fct.android.util.Logger;

public class ImageGridAdapter2 extends BaseAdapter {
	private Context context;
	private int position = -1;
	
	Handler handler = new ImageGridHandler(this);
	
	public ImageGridAdapter2(Context context){
		this.context = context;
	}
	
	public void refresh(){
		loadBitmaps();
	}

	/**
	 * One cell per bitmap plus the camera tile: 3 bitmaps give 4 cells, and index 3 is the camera.
	 */
	@Override
	public int getCount() {
		return MediaCache.bitmaps.size() + 1;
	}

	/**
	 * There are no item objects or ids; callers work with the position.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	    ImageGridViewHolder2 holder;
		if (convertView == null) {
		    holder = new ImageGridViewHolder2();
            convertView = View.inflate(context, R.layout.hh_image_grid_item, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.hh_imageGrid_image);
            holder.deleteView = (ImageView) convertView.findViewById(R.id.hh_imageGrid_deleteIv);
            convertView.setTag(holder);
        } else {
            holder = (ImageGridViewHolder2) convertView.getTag();
        }
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		// On every bind the delete icon is hidden and the image is reset to full size and made
		// visible, so reused cells all start alike.
		holder.deleteView.setVisibility(View.GONE);
		holder.imageView.setLayoutParams(lp);
		holder.imageView.setVisibility(View.VISIBLE);
		if(position == MediaCache.bitmaps.size()){
			holder.imageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(),
					R.drawable.camera_default));
			// With nine images loaded, the camera tile at index 9 is hidden, so no add tile shows.
			if(position == 9){
				holder.imageView.setVisibility(View.GONE);
			}
		}else{
			holder.imageView.setImageBitmap(MediaCache.bitmaps.get(position));
		}
		return convertView;
	}
	
	/**
	 * The counts are logged right after queuing, so they may predate the load.
	 */
	public void loadBitmaps(){
		((HHApplication)(context.getApplicationContext())).getThreadPool().execute(new LoadBitmapsTask(this));
		Logger.debug("图片数量FilesUtil.max", "" + MediaCache.bitmapCount);
		Logger.debug("图片数量BitmapUtil.drr", "" + MediaCache.paths.size());
		Logger.debug("图片数量BitmapUtil.bmp", "" + MediaCache.bitmaps.size());
	}
}
