/*
 * Shows drawable resources side by side, each entry's "delegateId" value naming the drawable. The
 * constructor fixes one item width from the display width and the entry count, and getView applies
 * it to every image, marks the selected position and hides the divider after the last item.
 */
package cn.galnerel.happyhelp.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.galnerel.happyhelp.R;

import java.util.List;
import java.util.Map;

/**
 * 
 * 横向图片列表适配器
 * 
 */
public class HorizontalListAdapter extends BaseAdapter {
	private Context context;// 上下文
	private List<Map<String, Object>> data;// 数据
	private LayoutInflater inflater; // 布局加载
	private WindowManager windowManager;
	private Bitmap thumbnail;
	/**
	 * -1 means no item is drawn as selected.
	 */
	private int selectedPosition = -1;
	private int itemWidth = 0;

	/**
	 * The width is computed once from the list size at this moment, so adding or removing entries
	 * later does not change it.
	 */
	public HorizontalListAdapter(Context context, List<Map<String, Object>> data) {
		this.context = context;
		this.data = data;
		this.windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
		Display display = this.windowManager.getDefaultDisplay();
		// More than three entries: a third of the display width minus 3, e.g. 1080 / 3 - 3 = 357
		// px, so about three fit on screen.
		if (this.data.size() > 3) {
			this.itemWidth = (display.getWidth() / 3) - 3;
		} else if (this.data.size() > 0) {
			// One to three entries share the whole width minus one pixel per entry: two on 1080 px
			// give 540 - 2 = 538; an empty list keeps width 0.
			this.itemWidth = (display.getWidth() / this.data.size()) - this.data.size();
		}
		this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HorizontalItemHolder holder;
		if (convertView == null) {
			holder = new HorizontalItemHolder();
			convertView = this.inflater.inflate(R.layout.horizontal_list_item, null);
			holder.image = (ImageView) convertView.findViewById(R.id.img_list_item);
			holder.divider = convertView.findViewById(R.id.img_item_view);
			convertView.setTag(holder);
		} else {
			holder = (HorizontalItemHolder) convertView.getTag();
		}
		if (position == selectedPosition) {
			convertView.setSelected(true);
		} else {
			convertView.setSelected(false);
		}
		// 如果少于两个须减去分隔线
		if (getCount() < 2)
			holder.divider.setVisibility(View.GONE);
		// 最后一个item的线不显示
		if (position == getCount() - 1)
			holder.divider.setVisibility(View.GONE);
		else
			holder.divider.setVisibility(View.VISIBLE);

		ViewGroup.LayoutParams lp = holder.image.getLayoutParams();
		lp.width = itemWidth;
		holder.image.setLayoutParams(lp);
		// The "delegateId" value must be a non-null Integer resource id, or the cast and unboxing
		// fail.
		thumbnail = getThumbnail((Integer) data.get(position).get("delegateId"));
		holder.image.setImageBitmap(thumbnail);
		return convertView;
	}

	/**
	 * 处理图片
	 * 
	 * @param id
	 * @return
	 */
	private Bitmap getThumbnail(int id) {
		// The resource must decode to a BitmapDrawable, or this cast throws.
		BitmapDrawable drawable = (BitmapDrawable) context.getResources().getDrawable(id);
		Bitmap bitmap = drawable.getBitmap();
		// Target size equals the source size, so the bitmap keeps its full dimensions.
		bitmap = ThumbnailUtils.extractThumbnail(bitmap, bitmap.getWidth(), bitmap.getHeight());
		return bitmap;
	}
}
