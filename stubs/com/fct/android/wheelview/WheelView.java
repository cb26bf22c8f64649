// Stand-in replacement for the maker's library com.fct.android, written from the app's calls.
package com.fct.android.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel picker: shows five of its adapter's items with the current one in the middle between two
 * lines, and moves by dragging or flinging. A move made by scrolling is reported to the changing
 * listeners; setCurrentItem sets the item without reporting it.
 */
public class WheelView extends View {
	private static final int VISIBLE_ITEMS = 5;

	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private final View[] itemViews = new View[VISIBLE_ITEMS + 2];
	private final Paint linePaint = new Paint();
	private final WheelScroller scroller;
	private AbstractWheelTextAdapter adapter;
	private int currentItem;
	private int scrollingOffset;
	private int itemHeight;

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		linePaint.setColor(Color.GRAY);
		linePaint.setStrokeWidth(2);
		scroller = new WheelScroller(context, new ScrollingListener() {
			@Override
			public void onStarted() {
			}

			@Override
			public void onScroll(int distance) {
				doScroll(distance);
			}

			@Override
			public void onFinished() {
				scrollingOffset = 0;
				invalidate();
			}

			@Override
			public void onJustify() {
				// Settles on the item nearest the middle.
				int offset = scrollingOffset;
				int height = getItemHeight();
				if (offset > height / 2 && currentItem > 0) {
					offset -= height;
				} else if (offset < -height / 2 && currentItem < getItemsCount() - 1) {
					offset += height;
				}
				if (Math.abs(offset) > 1) {
					scroller.scroll(offset, 0);
				}
			}
		});
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void setViewAdapter(AbstractWheelTextAdapter adapter) {
		this.adapter = adapter;
		for (int i = 0; i < itemViews.length; i++) {
			itemViews[i] = null;
		}
		itemHeight = 0;
		scrollingOffset = 0;
		selectItem(currentItem, false);
		requestLayout();
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		selectItem(index, false);
	}

	private int getItemsCount() {
		return adapter == null ? 0 : adapter.getItemsCount();
	}

	private void selectItem(int index, boolean notify) {
		int count = getItemsCount();
		index = count == 0 ? 0 : Math.max(0, Math.min(index, count - 1));
		if (index == currentItem) {
			return;
		}
		int old = currentItem;
		currentItem = index;
		if (notify) {
			for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
				listener.onChanged(this, old, index);
			}
		}
		invalidate();
	}

	private void doScroll(int delta) {
		int count = getItemsCount();
		if (count == 0) {
			return;
		}
		int height = getItemHeight();
		scrollingOffset += delta;
		int target = Math.max(0, Math.min(currentItem - scrollingOffset / height, count - 1));
		scrollingOffset -= (currentItem - target) * height;
		selectItem(target, true);
		// Past either end the wheel gives at most half an item.
		if (currentItem == 0 && scrollingOffset > height / 2) {
			scrollingOffset = height / 2;
		}
		if (currentItem == count - 1 && scrollingOffset < -height / 2) {
			scrollingOffset = -height / 2;
		}
		invalidate();
	}

	private int getItemHeight() {
		if (itemHeight == 0 && getItemsCount() > 0) {
			View view = adapter.getItem(0, null, null);
			view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			itemHeight = view.getMeasuredHeight();
		}
		if (itemHeight <= 0) {
			return (int) (40 * getResources().getDisplayMetrics().density);
		}
		return itemHeight;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = getItemHeight() * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int count = getItemsCount();
		if (count == 0) {
			return;
		}
		int height = getItemHeight();
		int top = getHeight() / 2 - height / 2;
		int half = itemViews.length / 2;
		for (int k = -half; k <= half; k++) {
			int index = currentItem + k;
			if (index < 0 || index >= count) {
				continue;
			}
			View view = adapter.getItem(index, itemViews[k + half], null);
			itemViews[k + half] = view;
			view.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
			view.layout(0, 0, getWidth(), height);
			canvas.save();
			canvas.translate(0, top + k * height + scrollingOffset);
			view.draw(canvas);
			canvas.restore();
		}
		canvas.drawLine(0, top, getWidth(), top, linePaint);
		canvas.drawLine(0, top + height, getWidth(), top + height, linePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || getItemsCount() == 0) {
			return false;
		}
		if (event.getActionMasked() == MotionEvent.ACTION_MOVE && getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		return scroller.onTouchEvent(event);
	}
}
