/*
 * Feeds an expandable list whose groups are dated headers and whose children are coin detail
 * records. Data enters through setGroups, which replaces the list, or addGroups, which appends to
 * it, and both then call notifyDataSetChanged. The count methods and both view builders read the
 * same groups list through getGroupBean and getChildBean. Each row view keeps a holder in its tag,
 * so a recycled view is rebound without looking up its child views again.
 */
package cn.galnerel.happyhelp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.bean.CoinDetailBean;
import cn.galnerel.happyhelp.bean.CoinDetailFatherBean;
import cn.galnerel.happyhelp.view.CircleAvatarView;

import java.util.ArrayList;

public class CoinDetailAdapter extends BaseExpandableListAdapter {
	private Context context;
	/**
	 * Starts empty so the counts work before any data arrives. After setGroups it is the caller's
	 * own list object, not a copy.
	 */
	private ArrayList<CoinDetailFatherBean> groups;

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return getChildBean(groupPosition, childPosition);
	}

	@Override
	public Object getGroup(int groupPosition) {
		return getGroupBean(groupPosition);
	}

	public CoinDetailAdapter(Context context) {
		this.context = context;
		groups = new ArrayList<CoinDetailFatherBean>();
	}

	/**
	 * A null or empty argument is ignored and the old groups stay shown, so this cannot clear the
	 * list. Otherwise the list reference itself is kept, and later addGroups calls will change the
	 * caller's list.
	 */
	public void setGroups(ArrayList<CoinDetailFatherBean> coinDetailFatherBeans) {
		if (coinDetailFatherBeans != null && !coinDetailFatherBeans.isEmpty()) {
			this.groups = coinDetailFatherBeans;
			notifyDataSetChanged();
		}
	}

	/**
	 * Appends to whatever list is current; null or empty input does nothing and triggers no
	 * refresh.
	 */
	public void addGroups(ArrayList<CoinDetailFatherBean> coinDetailFatherBeans) {
		if (coinDetailFatherBeans != null && !coinDetailFatherBeans.isEmpty()) {
			groups.addAll(coinDetailFatherBeans);
			notifyDataSetChanged();
		}
	}

	public int getGroupCount() {
		return this.groups.size();
	}

	public int getChildrenCount(int groupPosition) {
		// Assumes every group has a non-null child list, because the size is read from it
		// directly.
		return getGroupBean(groupPosition).getMchilddata().size();
	}

	public CoinDetailFatherBean getGroupBean(int groupPosition) {
		return this.groups.get(groupPosition);
	}

	public CoinDetailBean getChildBean(int groupPosition, int childPosition) {
		return this.groups.get(groupPosition).getMchilddata()
				.get(childPosition);
	}

	/**
	 * Ids are just positions, which matches hasStableIds returning false.
	 */
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		NameViewHolder nameViewHolder = null;
		// A view is only inflated when there is nothing to recycle; the holder stored as the tag
		// carries the label lookup over to later calls.
		if (convertView == null) {
			nameViewHolder = new NameViewHolder();
			convertView = View.inflate(context,
					R.layout.hh_coin_detail_father_item, null);
			nameViewHolder.label = (TextView) convertView
					.findViewById(R.id.hh_coinDetail_father_item_time);
			convertView.setTag(nameViewHolder);
		} else {
			nameViewHolder = (NameViewHolder) convertView.getTag();
		}
		String time = this.getGroupBean(groupPosition).getTime();
		// A null or empty time hides the header with GONE, so it takes no space, instead of
		// leaving a blank line.
		if (!TextUtils.isEmpty(time)) {
			nameViewHolder.label.setVisibility(View.VISIBLE);
			nameViewHolder.label.setText(time);
		} else {
			nameViewHolder.label.setVisibility(View.GONE);
		}
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ContactViewHolder contactViewHolder = null;
		if (convertView == null) {
			contactViewHolder = new ContactViewHolder();
			convertView = View.inflate(context,
					R.layout.hh_coin_detail_child_item, null);
			contactViewHolder.avatar = (CircleAvatarView) convertView
					.findViewById(R.id.avatarIv);
			contactViewHolder.nameView = (TextView) convertView
					.findViewById(R.id.hh_coinDetail_content);
			contactViewHolder.telNumView = (TextView) convertView
					.findViewById(R.id.hh_coinDetail_coinNum);
			contactViewHolder.statusView = (TextView) convertView
					.findViewById(R.id.hh_coinDetail_expTv);
			convertView.setTag(contactViewHolder);
		} else {
			contactViewHolder = (ContactViewHolder) convertView.getTag();
		}
		// Clears all three texts first, because the coin and experience texts are only set on some
		// paths. Without this, a recycled row could keep the previous record's values.
		contactViewHolder.nameView.setText("");
		contactViewHolder.telNumView.setText("");
		contactViewHolder.statusView.setText("");
		CoinDetailBean childBean = this
				.getChildBean(groupPosition, childPosition);
		// Each occurrence of that marker in the info text becomes a line break.
		contactViewHolder.nameView.setText(childBean.getInfo().replace(
				"##tiantianlezhu", "\n"));
		if (!TextUtils.isEmpty(childBean.getHhpb())) {
			// Throws NumberFormatException if the value is not an integer. A positive value is
			// drawn deep yellow; zero or a negative value is drawn red. For example, "5" shows
			// yellow and "-3" shows red.
			int hhpb = Integer.parseInt(childBean.getHhpb());
			if (hhpb > 0) {
				contactViewHolder.telNumView.setTextColor(context
						.getResources().getColor(R.color.color_yellowDeep));
			} else {
				contactViewHolder.telNumView.setTextColor(context
						.getResources().getColor(R.color.color_red));
			}
			// Shows the parsed number rather than the raw string, so "05" is displayed as "5".
			contactViewHolder.telNumView.setText(hhpb + "");
		}
		String experience = childBean.getExperience();
		// An experience of "10" shows as "10" followed by the experience suffix. An empty value or
		// exactly "0" hides the view.
		if (TextUtils.isEmpty(experience) || experience.equals("0")) {
			contactViewHolder.statusView.setVisibility(View.GONE);
		} else {
			contactViewHolder.statusView.setVisibility(View.VISIBLE);
			contactViewHolder.statusView
					.setText(experience + "经验值");
		}
		// A system record, marked "1", gets the fixed system drawable with no circle. Any other
		// value loads the head image URL and draws the level decoration.
		if ("1".equals(childBean.getIsSystemMsg())){//系统消息使用默认头像
			contactViewHolder.avatar.setCircleVisible(false);
			contactViewHolder.avatar.setAvatarResource(R.drawable.hh_system_head);
		}else{
			contactViewHolder.avatar.setCircleVisible(true);
			contactViewHolder.avatar.loadAvatarUrl(childBean.getHeadimg());
			contactViewHolder.avatar.showAvatarLevel(context,childBean.getAvatar_circle(),childBean.getLevel(), childBean.getSlevel());
		}
		//设置头像点击监听
		String userID = "";
		// The click target is the fixed id "10000" for "1" and the record's hhpid for "0". Any
		// other value keeps the empty string.
		if ("1".equals(childBean.getIsSystemMsg())){//系统消息
			userID = "10000";
		}else if ("0".equals(childBean.getIsSystemMsg())){//非系统消息
			userID = childBean.getHhpid();
		}
		contactViewHolder.avatar.setAvatarClickAction(context, userID);
		return convertView;
	}

	/**
	 * Children can't be selected, so rows react only through the avatar's own click action.
	 */
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

}
