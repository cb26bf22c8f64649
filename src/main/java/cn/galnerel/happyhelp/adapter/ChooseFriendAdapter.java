/*
 * Shows followed users, each with avatar, name and a checkbox, and tracks the chosen ones by id in
 * selectedHhpids. Row clicks and checkbox changes both go through listeners that edit that list,
 * and each bind sets the checkbox from it, so selections survive row recycling.
 */
package cn.galnerel.happyhelp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.bean.FocusUserBean;
import cn.galnerel.happyhelp.ListBaseAdapter;
import cn.galnerel.happyhelp.view.CircleAvatarView;

import java.util.ArrayList;

public class ChooseFriendAdapter extends ListBaseAdapter<FocusUserBean> {
	/**
	 * Package-private so the row listeners can edit it directly; getSelectedHhpids returns this
	 * same list object.
	 */
	ArrayList<String> selectedHhpids = new ArrayList<String>();

	public ArrayList<String> getSelectedHhpids() {
		return selectedHhpids;
	}

	public ChooseFriendAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChooseItemHolder holder = null;
		if (convertView == null) {
			holder = new ChooseItemHolder();
			convertView = View.inflate(context, R.layout.hh_fri_list_choose_item, null);
			holder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.rootRl);
			holder.divider = convertView.findViewById(R.id.hh_friListChoose_itemHeadLine);
			holder.avatar = (CircleAvatarView) convertView.findViewById(R.id.hh_friListChoose_item_avatarIv);
			holder.nickNameView = (TextView) convertView.findViewById(R.id.hh_friListChoose_nickName);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.hh_friListChoose_cb);
			convertView.setTag(holder);
		} else {
			holder = (ChooseItemHolder) convertView.getTag();
		}
		// Only the first row shows the top divider.
		if (position == 0) {
			holder.divider.setVisibility(View.VISIBLE);
		} else {
			holder.divider.setVisibility(View.GONE);
		}
		final FocusUserBean user = getItem(position);
		holder.avatar.loadAvatarUrl(user.getHeadimg());
		holder.avatar.showAvatarLevel(context, user.getAvatar_circle(), user.getLevel(), user.getSlevel());
		holder.nickNameView.setText(user.getName());
		// 添加点击事件
		holder.rootLayout.setOnClickListener(new ChooseItemClickListener(this, holder, user));
		// 添加选中事件
		holder.checkBox.setOnCheckedChangeListener(new ChooseCheckChangeListener(this, user));
		// Runs after the new listener has replaced the recycled one, so the change it fires
		// touches only this user's id; in the other order the view's previous user would be added
		// or removed.
		holder.checkBox.setChecked(selectedHhpids.contains(user.getHhpid()));
		return convertView;
	}
}
