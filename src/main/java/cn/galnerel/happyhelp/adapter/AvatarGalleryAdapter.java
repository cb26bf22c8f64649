/*
 * Supplies a Gallery with one circular avatar view per URL in the list and picks the level badge
 * by position. Positions 0 to 8 load their URL and show a badge whose two numbers step through a
 * 3-by-3 grid. Positions 9 and 10 hide the badge and skip loading a URL. Position 11 loads its URL
 * with the badge hidden. getView builds a new view on each call and ignores convertView.
 */
package cn.galnerel.happyhelp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;

import cn.galnerel.happyhelp.view.CircleAvatarView;

import java.util.ArrayList;

public class AvatarGalleryAdapter extends BaseAdapter {
	/**
	 * The list is held by reference, and getCount and getItem read it directly, so its current
	 * size bounds the positions the Gallery asks for.
	 */
	private ArrayList<String> items;
	private Context context;

	public AvatarGalleryAdapter(Context context, ArrayList<String> items) {
		this.items = items;
		this.context = context;
	}

	@Override
	public int getCount() {
		return items.size();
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
		Gallery.LayoutParams params = new Gallery.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		View view = null;
		// Positions 9 and 10 take identical steps, and neither calls loadAvatarUrl, so their list
		// entries are never read by getView.
		if (position == 9) {
			CircleAvatarView avatar = new CircleAvatarView(context);
			avatar.setLevelVisible(false);
			avatar.setAvatarFocusable(false);
			avatar.showAvatarLevel(context, "", 999, 1000);
			avatar.setLayoutParams(params);
			view = avatar;
		} else if (position == 10) {
			CircleAvatarView avatar = new CircleAvatarView(context);
			avatar.setLevelVisible(false);
			avatar.setAvatarFocusable(false);
			avatar.showAvatarLevel(context, "", 999, 1000);
			avatar.setLayoutParams(params);
			view = avatar;
		} else if (position == 11) {
			CircleAvatarView avatar = new CircleAvatarView(context);
			avatar.setLevelVisible(false);
			avatar.loadAvatarUrl(items.get(position));
			avatar.setAvatarFocusable(false);
			// The level arguments here are 999, 999, unlike the 999, 1000 used for positions 9 and
			// 10.
			avatar.showAvatarLevel(context, "", 999, 999);
			avatar.setLayoutParams(params);
			view = avatar;
		} else {
			CircleAvatarView avatar = new CircleAvatarView(context);
			avatar.loadAvatarUrl(items.get(position));
			avatar.setAvatarFocusable(false);
			avatar.setLevelVisible(true);
			// The two badge numbers follow position/3+1 and position%3+1; for example, position 5
			// gives 2, 3. Positions 12 and above load their URL but fall to default, so they get
			// no showAvatarLevel call.
			switch (position) {
			case 0:
				avatar.showAvatarLevel(context, "", 1, 1);
				break;
			case 1:
				avatar.showAvatarLevel(context, "", 1, 2);
				break;
			case 2:
				avatar.showAvatarLevel(context, "", 1, 3);
				break;
			case 3:
				avatar.showAvatarLevel(context, "", 2, 1);
				break;
			case 4:
				avatar.showAvatarLevel(context, "", 2, 2);
				break;
			case 5:
				avatar.showAvatarLevel(context, "", 2, 3);
				break;
			case 6:
				avatar.showAvatarLevel(context, "", 3, 1);
				break;
			case 7:
				avatar.showAvatarLevel(context, "", 3, 2);
				break;
			case 8:
				avatar.showAvatarLevel(context, "", 3, 3);
				break;

			default:
				break;
			}
			avatar.setLayoutParams(params);
			view = avatar;
		}
		return view;
	}
}
