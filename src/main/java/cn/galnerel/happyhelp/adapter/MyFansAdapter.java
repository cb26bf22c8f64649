/*
 * Lists fans as rows with an avatar, a name and a follow button, and posts follow or cancel-follow
 * requests for a row. getView binds each row from its FocusUserBean and attaches a
 * FocusClickListener. That listener calls requestFocus or cancelFocus. Their FocusCallback or
 * UnfocusCallback then updates the bean's is_focus and the same holder's button. Both requests
 * send the token from prefs and the hhpid of the item at that position.
 */
package cn.galnerel.happyhelp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.galnerel.happyhelp.ListBaseAdapter;
import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.bean.FocusUserBean;
import cn.galnerel.happyhelp.net2.RequestParamsBuilder;
import cn.galnerel.happyhelp.view.CircleAvatarView;

import com.fct.android.util.Logger;

public class MyFansAdapter extends ListBaseAdapter<FocusUserBean> {

	public MyFansAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A row's views are inflated once and its holder stored as the view tag. A recycled row
		// gets its holder back from getTag.
		FansViewHolder holder = null;
		if (convertView == null) {
			holder = new FansViewHolder();
			convertView = View.inflate(context, R.layout.hh_myfans_item, null);
			holder.headLine = convertView.findViewById(R.id.hh_myFans_itemHeadLine);
			holder.avatar = (CircleAvatarView) convertView.findViewById(R.id.hh_myfans_item_avatarIv);
			holder.nameText = (TextView) convertView.findViewById(R.id.hh_myFans_niceName);
			holder.focusButton = (Button) convertView.findViewById(R.id.hh_myFans_item_btn);
			convertView.setTag(holder);
		} else {
			holder = (FansViewHolder) convertView.getTag();
		}

		// Only the first row shows the header line. Every other row hides it with GONE, so
		// recycled rows do not keep it.
		if (position == 0) {
			holder.headLine.setVisibility(View.VISIBLE);
		} else {
			holder.headLine.setVisibility(View.GONE);
		}

		FocusUserBean bean = getItem(position);
		holder.avatar.loadAvatarUrl(bean.getHeadimg());
		holder.avatar.showAvatarLevel(context, bean.getAvatar_circle(), bean.getLevel(), bean.getSlevel());
		holder.nameText.setText(bean.getName());
		// is_focus 0 gives the gray "+ 关注" button and 1 gives the yellow "好友" button. Any other
		// value leaves the button styled as the recycled row last had it.
		if (bean.getIs_focus() == 0) {
			holder.focusButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.hh_btngray_selector));
			holder.focusButton.setText("+ 关注");
		} else if (bean.getIs_focus() == 1) {
			holder.focusButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.hh_btnyellow_selector));
			holder.focusButton.setText("好友");
		}

		final String hhpid = bean.getHhpid();
		holder.avatar.setAvatarClickAction(context, hhpid);
		// A new listener is set on every bind, replacing the one left from the row's previous
		// position.
		holder.focusButton.setOnClickListener(new FocusClickListener(this, bean, holder, position));

		return convertView;
	}

	/**
	 * Posts the token and the target hhpid to the follow endpoint with showProgressDialog set to
	 * true. FocusCallback then updates this item and this holder when the reply arrives.
	 */
	final void requestFocus(FansViewHolder holder, int position) {
		RequestParamsBuilder params = new RequestParamsBuilder();
		params.addParam("hhptoken", prefs.getHhpToken());
		params.addParam("hhpid", getItem(position).getHhpid());
		// 不记录带 token 的参数
		Logger.info("MyFansAdapter", "http://api.example/index.php?m=app&c=user_focus&a=user_focus");
		httpClient.post(context, "http://api.example/index.php?m=app&c=user_focus&a=user_focus", params.getParams(),
				new FocusCallback(this, context, true, position, holder));
	}

	/**
	 * Sends the same parameters as requestFocus to the cancel endpoint, and UnfocusCallback
	 * handles the reply. This post call passes no context argument, unlike the one in
	 * requestFocus.
	 */
	final void cancelFocus(FansViewHolder holder, int position) {
		RequestParamsBuilder params = new RequestParamsBuilder();
		params.addParam("hhptoken", prefs.getHhpToken());
		params.addParam("hhpid", getItem(position).getHhpid());
		// 不记录带 token 的参数
		Logger.info("MyFansAdapter", "http://api.example/index.php?m=app&c=user_focus&a=user_focus_cancel");
		httpClient.post("http://api.example/index.php?m=app&c=user_focus&a=user_focus_cancel", params.getParams(),
				new UnfocusCallback(this, context, true, position, holder));
	}
}
