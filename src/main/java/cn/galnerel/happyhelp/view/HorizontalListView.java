package cn.galnerel.happyhelp.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A row of an adapter's item views that scrolls sideways; rebuilt whenever the adapter's data
 * changes. Item clicks and long clicks go to the AdapterView listeners (their parent argument is
 * null).
 */
public class HorizontalListView extends HorizontalScrollView {
	private final LinearLayout row;
	private ListAdapter adapter;
	private AdapterView.OnItemClickListener itemClickListener;
	private AdapterView.OnItemLongClickListener itemLongClickListener;
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			refill();
		}

		@Override
		public void onInvalidated() {
			refill();
		}
	};

	public HorizontalListView(Context context) {
		this(context, null);
	}

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		addView(row);
	}

	public void setListAdapter(ListAdapter listAdapter) {
		if (adapter != null) {
			adapter.unregisterDataSetObserver(observer);
		}
		adapter = listAdapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		refill();
	}

	public void bindAdapter(ListAdapter listAdapter) {
		setListAdapter(listAdapter);
	}

	public ListAdapter getAdapter() {
		return adapter;
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		itemClickListener = listener;
	}

	public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
		itemLongClickListener = listener;
	}

	private void refill() {
		View[] old = new View[row.getChildCount()];
		for (int i = 0; i < old.length; i++) {
			old[i] = row.getChildAt(i);
		}
		row.removeAllViews();
		if (adapter == null) {
			return;
		}
		for (int i = 0; i < adapter.getCount(); i++) {
			final int position = i;
			final View item = adapter.getView(i, i < old.length ? old[i] : null, row);
			item.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (itemClickListener != null) {
						itemClickListener.onItemClick(null, item, position, adapter.getItemId(position));
					}
				}
			});
			item.setOnLongClickListener(new OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					return itemLongClickListener != null
							&& itemLongClickListener.onItemLongClick(null, item, position, adapter.getItemId(position));
				}
			});
			row.addView(item);
		}
	}
}
