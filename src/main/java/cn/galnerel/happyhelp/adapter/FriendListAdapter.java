/*
 * Lists followed users with avatar, name and a button marking each as followed or as a friend.
 * Tapping the button leads, via FollowButtonClickListener and a confirm dialog, to cancelFocus,
 * which posts the unfollow; CancelFocusCallback handles the reply and calls the unfollowListener
 * set here on success.
 */
package cn.galnerel.happyhelp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.bean.FocusUserBean;
import cn.galnerel.happyhelp.ListBaseAdapter;
import cn.galnerel.happyhelp.net2.RequestParamsBuilder;
import cn.galnerel.happyhelp.view.CircleAvatarView;

import com.fct.android.util.Logger;

public class FriendListAdapter extends ListBaseAdapter<FocusUserBean> {
	/**
	 * Must be set before an unfollow succeeds, as CancelFocusCallback calls it without a null
	 * check.
	 */
	OnUnfollowListener unfollowListener;

	public void setUnfollowListener(OnUnfollowListener unfollowListener) {
		this.unfollowListener = unfollowListener;
	}

	public FriendListAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		FriendViewHolder holder = null;
		if (convertView == null) {
			holder = new FriendViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.hh_friendlist_item, null);
			holder.avatar = (CircleAvatarView) convertView.findViewById(R.id.avatarIv);
			holder.nameView = (TextView) convertView.findViewById(R.id.hh_friList_item_Name);
			holder.followButton = (Button) convertView.findViewById(R.id.hh_friList_item_btn);
			convertView.setTag(holder);
		} else {
			holder = (FriendViewHolder) convertView.getTag();
		}
		// A new FollowButtonClickListener is created on every bind below, so the recycled row's
		// button always carries the current position.
		FocusUserBean user = getItem(position);
		// 加载用户头像
		holder.avatar.loadAvatarUrl(user.getHeadimg());
		holder.avatar.showAvatarLevel(context, user.getAvatar_circle(), user.getLevel(), user.getSlevel());
		// 加载用户昵称
		holder.nameView.setText(user.getName());
		// Button默认显示和app后台数据显示关注还是好友
		if (user.getIs_focus() == 0) {// 0：已关注 1：好友
			// Values other than 0 and 1 change neither background nor text, so the button keeps
			// whatever the recycled row last showed.
			holder.followButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.hh_btngray_selector));
			holder.followButton.setText("已关注");
		} else if (getItem(position).getIs_focus() == 1) {
			holder.followButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.hh_btnyellow_selector));
			holder.followButton.setText("好友");
		}
		// Button点击事件
		holder.followButton.setOnClickListener(new FollowButtonClickListener(this, holder, position));
		// 头像点击事件
		final String Hhpid = user.getHhpid();
		holder.avatar.setAvatarClickAction(context, Hhpid);
		return convertView;
	}

	/**
	 * 取消关注请求
	 * 
	 * @param holder
	 * @param position
	 */
	final void cancelFocus(FriendViewHolder holder, int position) {
		String url = "http://api.example/index.php?m=app&c=user_focus&a=user_focus_cancel";
		// Sends the login token and the id of the user at position, read through getItem when the
		// request is built, using the inherited prefs and httpClient; the callback is created with
		// isShow true.
		RequestParamsBuilder paramsBuilder = new RequestParamsBuilder();
		paramsBuilder.addParam("hhptoken", prefs.getToken());// token
		paramsBuilder.addParam("hhpid", getItem(position).getHhpid());// 用户ID
		Logger.info("FriendListAdapter", url);
		httpClient.post(context, url, paramsBuilder.getParams(), new CancelFocusCallback(this, context, true));
	}
}
