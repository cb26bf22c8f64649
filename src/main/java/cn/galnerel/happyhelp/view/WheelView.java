package cn.galnerel.happyhelp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fct.android.wheelview.AbstractWheelTextAdapter;
import com.fct.android.wheelview.ItemsRange;
import com.fct.android.wheelview.WheelScroller;

/**
 * Themed wheel picker (bets, bids, room coins): shows visibleItems of its adapter's items with the
 * current one in the middle, over a background, under a centre mark and two shades; a cyclic wheel
 * runs on past either end. Item views are kept in a vertical layout that is drawn shifted by the
 * scrolling offset; views that leave the range go to a WheelItemRecycler and are used again.
 */
public class WheelView extends View {
	private int currentItem = 0;
	private int visibleItems = 5;
	private int itemHeight = 0;
	private int textSize = 0;
	private boolean isCyclic = false;
	private Drawable centerDrawable, backgroundDrawable, topShadow, bottomShadow;
	private AbstractWheelTextAdapter viewAdapter;
	private LinearLayout itemsLayout;
	private int firstItem;
	private final WheelItemRecycler recycle = new WheelItemRecycler(this);

	// Read and written by WheelScrollListener
	boolean isScrollingPerformed;
	int scrollingOffset;
	final WheelScroller scroller;

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new WheelScroller(context, new WheelScrollListener(this));
	}

	public void setCyclic(boolean cyclic) {
		isCyclic = cyclic;
		rebuildItems(false);
	}

	public boolean isCyclic() {
		return isCyclic;
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
	}

	/**
	 * textSize is the items' text size in sp (0 keeps the adapter's); center marks the middle row,
	 * background is drawn behind the items, and the two shades cover the rows above and below.
	 */
	public void setTheme(int textSize, Drawable center, Drawable background, Drawable topShade, Drawable bottomShade) {
		this.textSize = textSize;
		centerDrawable = center;
		backgroundDrawable = background;
		topShadow = topShade;
		bottomShadow = bottomShade;
		rebuildItems(true);
	}

	public void setItemStyle(int textSize, Drawable center, Drawable background, Drawable topShade, Drawable bottomShade) {
		setTheme(textSize, center, background, topShade, bottomShade);
	}

	public AbstractWheelTextAdapter getViewAdapter() {
		return viewAdapter;
	}

	public void setViewAdapter(AbstractWheelTextAdapter adapter) {
		viewAdapter = adapter;
		setCurrentItem(currentItem);
		rebuildItems(true);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		int count = getItemsCount();
		if (count > 0) {
			if (isCyclic) {
				index = ((index % count) + count) % count;
			} else {
				index = Math.max(0, Math.min(index, count - 1));
			}
		}
		if (index != currentItem) {
			scrollingOffset = 0;
			currentItem = index;
			invalidate();
		}
	}

	/** Drops the item views; with clearCaches also the recycled ones and the offset. */
	void rebuildItems(boolean clearCaches) {
		if (clearCaches) {
			recycle.clearCachedItems();
			if (itemsLayout != null) {
				itemsLayout.removeAllViews();
			}
			scrollingOffset = 0;
			itemHeight = 0;
		} else if (itemsLayout != null) {
			recycle.recycleItems(itemsLayout, firstItem, new ItemsRange(0, 0));
		}
		requestLayout();
		invalidate();
	}

	/** Moves the wheel by delta pixels, changing the current item for each whole item passed. */
	void doScroll(int delta) {
		int count = getItemsCount();
		if (count == 0) {
			return;
		}
		int height = getItemHeight();
		scrollingOffset += delta;
		int passed = scrollingOffset / height;
		int pos = currentItem - passed;
		int rest = scrollingOffset % height;
		if (Math.abs(rest) <= height / 2) {
			rest = 0;
		}
		if (isCyclic) {
			if (rest > 0) {
				pos--;
				passed++;
			} else if (rest < 0) {
				pos++;
				passed--;
			}
			pos = ((pos % count) + count) % count;
		} else if (pos < 0) {
			passed = currentItem;
			pos = 0;
		} else if (pos >= count) {
			passed = currentItem - count + 1;
			pos = count - 1;
		} else if (pos > 0 && rest > 0) {
			pos--;
			passed++;
		} else if (pos < count - 1 && rest < 0) {
			pos++;
			passed--;
		}
		int offset = scrollingOffset;
		if (pos != currentItem) {
			setCurrentItem(pos);
		} else {
			invalidate();
		}
		scrollingOffset = offset - passed * height;
		if (getHeight() > 0 && scrollingOffset > getHeight()) {
			scrollingOffset = scrollingOffset % getHeight() + getHeight();
		}
	}

	void notifyScrollingListenersAboutStart() {
		// The items outside the visible rows are built while the wheel moves.
		requestLayout();
	}

	void notifyScrollingListenersAboutEnd() {
		// The wheel rests on currentItem: drop the item views that are no longer in range.
		if (itemsLayout != null) {
			firstItem = recycle.recycleItems(itemsLayout, firstItem, new ItemsRange(rangeFirst(), visibleItems + 2));
		}
		invalidate();
	}

	private int getItemsCount() {
		return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
	}

	private int getItemHeight() {
		if (itemHeight == 0 && itemsLayout != null && itemsLayout.getChildCount() > 0) {
			itemHeight = itemsLayout.getChildAt(0).getMeasuredHeight();
		}
		if (itemHeight <= 0) {
			return getHeight() > 0 ? Math.max(1, getHeight() / visibleItems) : (int) (40 * getResources().getDisplayMetrics().density);
		}
		return itemHeight;
	}

	private int rangeFirst() {
		int first = currentItem - visibleItems / 2 - 1;
		if (scrollingOffset > 0) {
			first--;
		}
		return first;
	}

	/** Fills itemsLayout with the views of the rows that can show now. */
	private void buildItems() {
		int first = rangeFirst();
		int count = visibleItems + 3;
		if (itemsLayout == null) {
			itemsLayout = new LinearLayout(getContext());
			itemsLayout.setOrientation(LinearLayout.VERTICAL);
			firstItem = first;
		} else {
			firstItem = recycle.recycleItems(itemsLayout, firstItem, new ItemsRange(first, count));
		}
		if (itemsLayout.getChildCount() == 0) {
			firstItem = first;
		}
		for (int i = firstItem - 1; i >= first; i--) {
			itemsLayout.addView(getItemView(i), 0);
			firstItem = i;
		}
		for (int i = itemsLayout.getChildCount(); i < count; i++) {
			itemsLayout.addView(getItemView(firstItem + i));
		}
	}

	private View getItemView(int index) {
		int count = getItemsCount();
		if (count == 0 || (!isCyclic && (index < 0 || index >= count))) {
			View empty = recycle.getOutOfRangeCachedItem();
			if (empty == null) {
				empty = new View(getContext());
			}
			empty.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getItemHeight()));
			return empty;
		}
		index = ((index % count) + count) % count;
		View view = viewAdapter.getItem(index, recycle.getCachedItem(), itemsLayout);
		if (textSize > 0 && view instanceof TextView) {
			((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		}
		return view;
	}

	private void layoutItems(int width) {
		buildItems();
		itemsLayout.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		itemsLayout.layout(0, 0, width, itemsLayout.getMeasuredHeight());
		// The rows are as high as the current item's view at this width.
		itemHeight = itemsLayout.getChildAt(currentItem - firstItem).getMeasuredHeight();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		if (getItemsCount() > 0) {
			layoutItems(width);
		}
		int height = getItemHeight() * visibleItems + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth();
		int height = getHeight();
		if (backgroundDrawable != null) {
			backgroundDrawable.setBounds(0, 0, width, height);
			backgroundDrawable.draw(canvas);
		}
		int rowHeight = getItemHeight();
		int centerTop = height / 2 - rowHeight / 2;
		if (getItemsCount() > 0) {
			layoutItems(width);
			canvas.save();
			canvas.translate(0, centerTop - itemsLayout.getChildAt(currentItem - firstItem).getTop() + scrollingOffset);
			itemsLayout.draw(canvas);
			canvas.restore();
		}
		int shade = centerTop / 2;
		if (topShadow != null) {
			topShadow.setBounds(0, 0, width, shade);
			topShadow.draw(canvas);
		}
		if (bottomShadow != null) {
			bottomShadow.setBounds(0, height - shade, width, height);
			bottomShadow.draw(canvas);
		}
		if (centerDrawable != null) {
			centerDrawable.setBounds(0, centerTop, width, centerTop + rowHeight);
			centerDrawable.draw(canvas);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || getItemsCount() == 0) {
			return true;
		}
		if (event.getActionMasked() == MotionEvent.ACTION_MOVE && getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		return scroller.onTouchEvent(event);
	}

	public void setStyle(int textSize, Drawable center, Drawable background, Drawable topShade, Drawable bottomShade) {
		setTheme(textSize, center, background, topShade, bottomShade);
	}
}
