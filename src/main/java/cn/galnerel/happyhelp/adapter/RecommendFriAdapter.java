/*
 * List adapter for recommended friends. Each row shows a name, a phone number and a follow button,
 * and only the first row shows a divider. Tapping follow posts the user's token and the row's
 * hhpid to the follow endpoint. FollowResponseHandler then removes the row on success and notifies
 * the OnListEmptyListener once the list is empty.
 */
package cn.galnerel.happyhelp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.galnerel.happyhelp.ListBaseAdapter;
import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.net2.RequestParamsBuilder;

import com.fct.android.util.Logger;
import com.fct.android.sortlistview.SortModel;

public class RecommendFriAdapter extends ListBaseAdapter<SortModel> {
	/**
	 * Set through setEmptyListener and read by FollowResponseHandler. It must be set before a
	 * follow succeeds on the last remaining row.
	 */
	OnListEmptyListener listener;

	public void setEmptyListener(OnListEmptyListener listener) {
		this.listener = listener;

	}

	public RecommendFriAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final RecommendViewHolder holder;
		// A row is inflated once and its views are cached in a RecommendViewHolder tag; recycled
		// rows reuse that tag.
		if (convertView == null) {
			holder = new RecommendViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.hh_recommend_fri_item, null);
			holder.divider = convertView
					.findViewById(R.id.hh_recommendFri_itemHeadLine);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.hh_recommendFri_item_Name);
			holder.telText = (TextView) convertView
					.findViewById(R.id.hh_recommendFri_item_telNum);
			holder.followButton = (Button) convertView
					.findViewById(R.id.hh_recommendFri_item_btn);
			convertView.setTag(holder);
		} else {
			holder = (RecommendViewHolder) convertView.getTag();
		}
		// Divider visibility is set on every bind because a recycled view may carry another row's
		// state.
		if (0 == position) {
			holder.divider.setVisibility(View.VISIBLE);
		} else {
			holder.divider.setVisibility(View.GONE);
		}

		SortModel item = getItem(position);
		holder.nameText.setText(item.getName());
		holder.telText.setText(item.getTelNum());
		// The button style and label are reset on every bind. A new listener holding this row's
		// position replaces the old one.
		holder.followButton.setBackgroundDrawable(context.getResources()
				.getDrawable(R.drawable.hh_btngray_selector));
		holder.followButton.setText("+ 关注");
		holder.followButton.setOnClickListener(new FollowClickListener(this,
				position));

		return convertView;
	}

	final void followUser(final int position) {
		RequestParamsBuilder requestParams = new RequestParamsBuilder();
		requestParams.addParam("hhptoken", prefs.getHhptoken());
		requestParams.addParam("hhpid", getItem(position).getHhpid());

		// 不记录请求参数，避免令牌写入日志
		Logger.debug("RecommendFriAdapter",
				"http://hhpserver.example/index.php?m=app&c=user_focus&a=user_focus");
		// The handler gets showError true and the same position, which is the row it removes on
		// success.
		httpClient.post(context, "http://hhpserver.example/index.php?m=app&c=user_focus&a=user_focus",
				requestParams.getParams(),
				new FollowResponseHandler(this, context, true, position));
	}

}
