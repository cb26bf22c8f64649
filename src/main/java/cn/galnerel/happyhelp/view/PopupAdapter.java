/*
 * Supplies ConditionPopup's list rows: one inflated row per string, with the row's TextView cached
 * in a ViewHolder tag so recycled rows skip the lookup. It inflates rows with the owning popup's
 * context.
 */
package cn.galnerel.happyhelp.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.galnerel.happyhelp.R;

import java.util.ArrayList;

class PopupAdapter extends BaseAdapter {
	final ConditionPopup owner;
	private ArrayList<String> items;

	public PopupAdapter(ConditionPopup owner, ArrayList<String> items) {
		super();
		this.owner = owner;
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null or empty list gives zero rows, so show works before any items are set.
		if (items == null || items.size() == 0) {
			return 0;
		} else {
			return items.size();
		}
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// A recycled row already carries its ViewHolder as its tag; only new rows are inflated.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(owner.context).inflate(
					R.layout.custom_pop_list_item, null);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.custom_pop_list_item_typeName);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.nameText.setText(items.get(position));
		return convertView;
	}
}
