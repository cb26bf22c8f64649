/*
 * Lists the members of a group, each row showing an avatar with level badge, a name and a delete
 * icon. Rows are recycled through GroupMemberViewHolder. The delete icon appears only in editable
 * mode and never on the current user's own row. Tapping the icon opens DeleteMemberClickListener's
 * dialog, whose confirm button calls deleteMember. deleteMember posts the request, and
 * DeleteMemberCallback removes the row once the server reports success.
 */
package cn.galnerel.happyhelp.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.ListBaseAdapter;
import cn.galnerel.happyhelp.bean.GroupMemberInfoBean;
import cn.galnerel.happyhelp.net2.RequestParamsBuilder;
import cn.galnerel.happyhelp.view.CircleAvatarView;

import com.fct.android.util.Logger;

public class GroupMemberAdapter extends ListBaseAdapter<GroupMemberInfoBean>
{
	/**
	 * False by default, so delete icons stay hidden until setEditable(true). setEditable does not
	 * notify the list, so the change shows only when rows are next bound.
	 */
	private boolean editable = false;

	public GroupMemberAdapter(Context context)
	{
		super(context);
	}

	public boolean isEditable()
	{
		return editable;
	}

	public void setEditable(boolean editable)
	{
		this.editable = editable;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		GroupMemberViewHolder mHolder = null;
		// A new row is inflated and its children are cached in its tag only when the list has no
		// recycled view to reuse.
		if (convertView == null)
		{
			mHolder = new GroupMemberViewHolder();
			convertView = View.inflate(context, R.layout.hh_controlgroup_item, null);
			mHolder.avatarView = (CircleAvatarView) convertView.findViewById(R.id.avatarIv);
			mHolder.deleteIcon = (ImageView) convertView.findViewById(R.id.deleteIv);
			mHolder.nameText = (TextView) convertView.findViewById(R.id.name);
			convertView.setTag(mHolder);
		}
		else
		{
			mHolder = (GroupMemberViewHolder) convertView.getTag();
		}

		GroupMemberInfoBean data = getItem(position);
		mHolder.avatarView.loadAvatarUrl(data.getHeadimg());
		mHolder.avatarView.showAvatarLevel(context, data.getAvatar_circle(), data.getLevel(), data.getSlevel());
		// INVISIBLE rather than GONE keeps the icon's space, so names and avatars line up whether
		// or not deletion is offered.
		if (!editable)
		{
			mHolder.deleteIcon.setVisibility(View.INVISIBLE);
		}
		else if (prefs.getUserId().equals(getItem(position).getUserid()))
		{ // 不能删除自己
			mHolder.deleteIcon.setVisibility(View.INVISIBLE);
		}
		else
		{
			mHolder.deleteIcon.setVisibility(View.VISIBLE);
		}

		// 1代表群主
		if ("1".equals(data.getGroupMaster()))
		{
			// 群主
			SpannableString groupMaster = new SpannableString(data.getName());
			// The group master's whole name gets the flag color and bold spans, for example both
			// spans over 0 to 5 for a five-character name.
			groupMaster.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.hh_groupMaster_flagColor)), 0, data.getName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			groupMaster.setSpan(new StyleSpan(Typeface.BOLD), 0, data.getName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			mHolder.nameText.setText(groupMaster);
		}
		else
		{
			// Recycled rows may have shown a master before, so plain names reset the color to
			// white, and setText with a plain string drops the earlier spans.
			mHolder.nameText.setTextColor(context.getResources().getColor(R.color.color_white));
			mHolder.nameText.setText(data.getName());
		}

		// 查看好友头像
		String userId = data.getUserid();
		mHolder.avatarView.setAvatarClickAction(context, userId);
		// 删除群成员
		mHolder.deleteIcon.setOnClickListener(new DeleteMemberClickListener(this, position));
		return convertView;
	}

	// 删除群成员的功能
	final void deleteMember(int position)
	{
		// Reads the group ID and member ID from the row at this position and posts them with the
		// token. The callback receives the same position so it can remove that row on success.
		RequestParamsBuilder builder = new RequestParamsBuilder();
		builder.addParam("hhptoken", prefs.getToken());
		builder.addParam("group_hhpid", getItem(position).getGroup_hhpid());
		builder.addParam("user_hhpid", getItem(position).getUserid());
		Logger.info("ControlGroupAdapter", "http://api.example/index.php?m=app&c=user_group&a=del_group_user");
		httpClient.post(context, "http://api.example/index.php?m=app&c=user_group&a=del_group_user", builder.getParams(), new DeleteMemberCallback(this, context, true, position));
	}

}
