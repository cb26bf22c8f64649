package cn.galnerel.happyhelp.view;

import android.view.View;
import android.widget.LinearLayout;

import com.fct.android.wheelview.ItemsRange;

import java.util.LinkedList;
import java.util.List;

/**
 * The class is responsible for cacheing of wheel items
 * to simplify its recreating.
 * <p>Once some item goes out of wheel view it becames cached. Later
 * such item can be obtained from cache instead of creating brand new one.
 */
public class WheelItemRecycler {

    /**
     * Cached items whose index lies within the adapter's item range
     */
    private List<View> itemsInRange;

    /**
     * Cached items whose index lies outside the adapter's item range
     */
    private List<View> itemsOutOfRange;

    /**
     * Wheel view instance
     */
    private WheelView wheelView;

    /**
     * Constructor
     *
     * @param wheelView wheel view instance
     */
    public WheelItemRecycler(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    /**
     * Recycles items from specified layout.
     * There are saved only items not included to specified range.
     * All the cached items are removed from original layout.
     *
     * @param layout                specified layout
     * @param firstItem             the number of first item in layout
     * @param itemsRange            specified items range
     * @return the number of removed items from the start of layout
     * @see ItemsRange
     */
    public int recycleItems(LinearLayout layout, int firstItem,
                            ItemsRange itemsRange) {
        // index is the item number of child i and advances for every child, whether it is removed
        // or kept.
        int index = firstItem;
        for (int i = 0; i < layout.getChildCount(); ) {
            if (!itemsRange.contains(index)) {
                this.cacheItem(layout.getChildAt(i), index);
                // i is not advanced after a removal, because the next child shifts into slot i.
                layout.removeViewAt(i);
                // Only removals before the first kept child move firstItem. For example, with
                // firstItem 3, children 3..7 and range 5..9, items 3 and 4 are removed and 5 is
                // returned.
                if (i == 0) { // first item
                    firstItem++;
                }
            } else {
                i++; // go to next item
            }
            index++;
        }
        return firstItem;
    }

    /**
     * Gets item view from the cache of items within the adapter's range.
     * If there is no cached value then null is returned.
     * NOTE: using this method client have to add returned item into the view
     *
     * @return cached item view of null
     */
    public View getCachedItem() {
        // Taken from the head of the list, so cached views are reused oldest first.
        return this.pollItem(itemsInRange);
    }

    /**
     * Gets item view from out of range items cache.
     * If there is no cached value then null is returned.
     * NOTE: using this method client have to add returned item into the view
     *
     * @return cached item view of null
     */
    public View getOutOfRangeCachedItem() {
        return this.pollItem(itemsOutOfRange);
    }

    /**
     * Clears all cached items
     */
    public void clearCachedItems() {
        // Either list may still be null if nothing of that kind has been cached yet.
        if (itemsInRange != null) {
            itemsInRange.clear();
        }
        if (itemsOutOfRange != null) {
            itemsOutOfRange.clear();
        }
    }

    /**
     * Adds item to specified container of the cache
     *
     * @param item      item view
     * @param container container to add
     * @return the container item was added to
     */
    private List<View> addItem(View item, List<View> container) {
        // Lists are created lazily, so the caller must keep the returned list.
        if (container == null) {
            container = new LinkedList<View>();
        }
        container.add(item);
        return container;
    }

    /**
     * Adds view into cache.
     *
     * @param view  view to add in cache
     * @param index index of view
     */
    private void cacheItem(View view, int index) {
        int count = this.wheelView.getViewAdapter().getItemsCount();
        // In a cyclic wheel every index counts as in range. Only a non-cyclic wheel sends indices
        // outside 0 to count - 1 to the out-of-range cache.
        if ((index < 0 || index >= count) && !this.wheelView.isCyclic()) {
            // view is out of adapter items range
            this.itemsOutOfRange = addItem(view, itemsOutOfRange);
        } else {
            // view is in in adapter items range
            while (index < 0) {
                // Wraps negative indices into range. For example, with count 5, -7 becomes 3, and
                // 12 % 5 gives 2.
                index += count;
            }
            index %= count;
            this.itemsInRange = addItem(view, itemsInRange);
        }
    }

    /**
     * Extracts and removes first view available in items
     * @param itemsRange cahce items
     * @return first view in a list or null if nothing
     */
    private View pollItem(List<View> itemsRange) {
        View item = null;
        // Returns null for a missing or empty list.
        if (itemsRange != null && itemsRange.size() > 0) {
            item = itemsRange.get(0);
            itemsRange.remove(0);
        }
        return item;
    }
}
