/*
 * Fills a list with one text row per string in the given array, reusing inflated rows through a
 * holder stored in each view's tag.
 */
package cn.galnerel.happyhelp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.galnerel.happyhelp.R;

public class AreaNumAdapter extends BaseAdapter {
	private Context context;
	private String[] areas;

	public AreaNumAdapter(Context context, String[] areas) {
		this.context = context;
		this.areas = areas;
	}

	@Override
	public int getCount() {
		return areas.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the raw string, which getView turns back into text with toString.
		return areas[position];
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GroupTitleHolder holder = null;
		// Only a new row is inflated and tagged; a recycled row already carries its holder.
		if (convertView==null) {
				holder = new GroupTitleHolder();
				convertView = View.inflate(context,
						R.layout.hh_area_num_item, null);
				holder.titleView = (TextView) convertView
						.findViewById(R.id.hh_areaNum_tv);
				convertView.setTag(holder);
			} else {
				holder = (GroupTitleHolder) convertView.getTag();
			}
			holder.titleView.setText(getItem(position).toString());
			return convertView;
	}

}
