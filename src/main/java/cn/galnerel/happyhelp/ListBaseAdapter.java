/*
 * Base list adapter that keeps its rows in one ArrayList. Every change to that list that alters it
 * ends in notifyDataSetChanged so the attached list view redraws. The constructor obtains the
 * image loader, the AudioController and the SpUtil prefs through getInstance and creates an HTTP
 * client. It then sizes rows in pixels from the screen width. setData, setList, appendData,
 * addData, addList and clear only forward to the item methods, so every screen gets the same
 * behaviour.
 */
package cn.galnerel.happyhelp;

import android.content.Context;
import android.widget.BaseAdapter;

import cn.galnerel.happyhelp.util.AudioController;
import cn.galnerel.happyhelp.util.SpUtil;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.fct.android.util.DensityUtil;
import com.fct.android.util.ScreenUtil;

import java.util.ArrayList;

public abstract class ListBaseAdapter<T> extends BaseAdapter {
	public ArrayList<T> items;
	protected ImageLoader imageLoader;
	protected AudioController localStore;
	protected com.loopj.android.http.AsyncHttpClient httpClient;
	protected int screenWidth;
	protected int itemSpacing;
	protected int itemHeight;
	public Context context;
	public SpUtil prefs;
	// prefs under the names that the adapters and their helpers use
	public SpUtil userSession, UserSession;

	public ListBaseAdapter(Context context) {
		this.context = context;
		imageLoader = ImageLoader.getInstance();
		items = new ArrayList<T>();
		localStore = AudioController.getInstance(this.context);
		prefs=SpUtil.getInstance(this.context);
		// Both aliases hold the same SpUtil object as prefs, so a change made through one is seen
		// through all three.
		userSession = UserSession = prefs;
		httpClient = new cn.galnerel.happyhelp.net2.ConcurrentHttpClient();
		// Runs last because the dp to pixel conversion needs the context set above.
		initSizes();
	}

	/**
	 * 清楚列表项数据
	 */
	public void clearItems() {
		// An empty list is left alone and no redraw is requested.
		if (items != null && !items.isEmpty()) {
			items.clear();
			this.notifyDataSetChanged();
		}
	}
	/**
	 * 移除列表项
	 */
	public void removeItem(int i) {
		// Only an empty list is guarded; an index outside the list makes ArrayList throw
		// IndexOutOfBoundsException.
		if (items != null && !items.isEmpty()) {
			items.remove(i);
			this.notifyDataSetChanged();
		}
	}

	public ArrayList<T> getItems() {
		return items;
	}

	public void setItems(ArrayList<T> items) {
		// Keeps the caller's list object itself, so later edits to it by the caller show after the
		// next notify; null makes getCount report zero.
		this.items = items;
		this.notifyDataSetChanged();
	}

	public void addItems(ArrayList<T> items) {
		// Null or empty input is ignored and triggers no redraw.
		if (items != null && !items.isEmpty()) {
			this.items.addAll(items);
			this.notifyDataSetChanged();
		}
	}

	// setItems, addItems and clearItems under the names that the screens call
	public void setData(ArrayList<T> items) {
		setItems(items);
	}

	public void setList(ArrayList<T> items) {
		setItems(items);
	}

	public void appendData(ArrayList<T> items) {
		addItems(items);
	}

	public void addData(ArrayList<T> items) {
		addItems(items);
	}

	public void addList(ArrayList<T> items) {
		addItems(items);
	}

	public void clear() {
		clearItems();
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows rather than throwing.
		return (items != null ? items.size() : 0);
	}

	public T getItem(int i) {
		return items.get(i);
	}

	@Override
	public long getItemId(int i) {
		// The row position doubles as its id.
		return i;
	}

	public int dpToPixels(int dp) {
		return DensityUtil.dpToPx(context, dp);
	}

	public int dpToPixelsHeight(int dp) {
		return DensityUtil.dpToPx(context, dp);
	}

	public void initSizes() {
		// The screen info string is split on commas and field 1 is parsed as the width; a
		// non-numeric field makes parseInt throw.
		String splitString = ScreenUtil.getScreenInfo(context);
		String[] splits = splitString.split(",");
		screenWidth = Integer.parseInt(splits[1]);
		// Known widths get fixed dp values: for example, a width of 720 gives 8 dp spacing and 70
		// dp height, both converted to pixels.
		if (480 == screenWidth) {
			itemSpacing = dpToPixels(5);
			itemHeight = dpToPixelsHeight(60);
		} else if (540 == screenWidth) {
			itemSpacing = dpToPixels(6);
			itemHeight = dpToPixelsHeight(68);
		} else if (720 == screenWidth) {
			itemSpacing = dpToPixels(8);
			itemHeight = dpToPixelsHeight(70);
		} else if (800 == screenWidth) {
			itemSpacing = dpToPixels(9);
			itemHeight = dpToPixelsHeight(72);
		} else {
			// Any width not listed above, such as 1080, falls back to 10 dp spacing and 70 dp
			// height.
			itemSpacing = dpToPixels(10);
			itemHeight = dpToPixelsHeight(70);
		}
	}

}
