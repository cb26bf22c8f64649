/*
 * Shows a list of string choices in a PopupWindow anchored just below a given view and reports the
 * tapped entry to a ConditionSelectListener. Each call to show builds a fresh PopupAdapter and
 * PopupItemClickListener, both reading the items list held here, so items should be set before
 * show. Width and height default to 0, which means wrap content for that side. Many setters and
 * show variants are aliases that forward to setItems, setItemsArray, setPopupWidth, setPopupHeight
 * or show.
 */
package cn.galnerel.happyhelp.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.galnerel.happyhelp.R;

import java.util.ArrayList;

public class ConditionPopup {

	/**
	 * Optional; when it is null, tapping an item only dismisses the popup.
	 */
	ConditionSelectListener listener;
	ArrayList<String> items;
	Context context;
	static int count = 0;
	public int popupWidth = 0, popupHeight = 0;
	private ArrayList<String> ownItems;

	public ConditionPopup(Context context) {
		super();
		this.context = context;
	}

	public void setOnItemSelectedListener(ConditionSelectListener listener) {
		this.listener = listener;
	}

	public void setItems(ArrayList<String> items) {
		this.items = items;
	}

	/**
	 * Copies the array into a list owned by this popup and reused across calls; a null array
	 * throws here.
	 */
	public void setItemsArray(String[] items) {
		if (null == ownItems) {
			ownItems = new ArrayList<String>();
		}
		// Clearing first stops a second call from appending to the previous choices.
		ownItems.clear();
		int i = 0, length = items.length;
		while (i < length) {
			ownItems.add(items[i]);
			i++;
		}
		this.items = ownItems;
	}

	public void show(View parent, Animation inAnimation, Animation outAnimation) {
		View popView = LayoutInflater.from(context).inflate(
				R.layout.hh_condition_choose_popview, null);
		ListView listView = (ListView) popView
				.findViewById(R.id.hh_near_broke_appoint_popviewLv);
		// A null items list gives an empty list view, since PopupAdapter counts it as zero rows.
		PopupAdapter adapter = new PopupAdapter(this, items);
		listView.setAdapter(adapter);

		PopupWindow popupWindow;
		// Each side left at 0 becomes WRAP_CONTENT. For example, width 300 with height 0 gives a
		// 300-pixel-wide window that wraps its height.
		if (popupWidth == 0 && popupHeight == 0) {
			popupWindow = new PopupWindow(popView,
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
		} else if (popupWidth == 0 && popupHeight != 0) {
			popupWindow = new PopupWindow(popView,
					LinearLayout.LayoutParams.WRAP_CONTENT, popupHeight);
		} else if (popupWidth != 0 && popupHeight == 0) {
			popupWindow = new PopupWindow(popView, popupWidth,
					LinearLayout.LayoutParams.WRAP_CONTENT);
		} else {
			popupWindow = new PopupWindow(popView, popupWidth, popupHeight);
		}

		// The window is focusable and outside-touchable with a background set, so a tap outside or
		// a back press closes it.
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setAnimationStyle(R.style.hh_popupwindow_anim_style);

		listView.setOnItemClickListener(new PopupItemClickListener(this,
				popupWindow));
		// Places the window's top-left at the anchor's screen x and at the anchor's bottom edge,
		// e.g. an anchor at (20, 100) with height 48 opens at (20, 148).
		int[] xy = new int[2];
		parent.getLocationOnScreen(xy);
		popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, xy[0],
				xy[1] + parent.getHeight());

	}

	public void setPopupWidth(int width) {
		this.popupWidth = width;
	}

	public void setPopupHeight(int height) {
		this.popupHeight = height;
	}

	public void setData(ArrayList<String> items) {
		setItems(items);
	}

	public void setItemList(ArrayList<String> items) {
		setItems(items);
	}

	public void setItems(String[] items) {
		setItemsArray(items);
	}

	public void setItemArray(String[] items) {
		setItemsArray(items);
	}

	public void setWidth(int width) {
		setPopupWidth(width);
	}

	public void setHeight(int height) {
		setPopupHeight(height);
	}

	public void showBelow(View parent, Animation inAnimation, Animation outAnimation) {
		show(parent, inAnimation, outAnimation);
	}

	public void showPopup(View parent, Animation inAnimation, Animation outAnimation) {
		show(parent, inAnimation, outAnimation);
	}
}
