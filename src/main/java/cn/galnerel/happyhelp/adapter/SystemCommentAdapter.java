/*
 * Shows system comment entries as a flat list through ListBaseAdapter. Each CommentDataGroupBean's
 * avatar, level badge, name, count, time and content are bound into a recycled row whose views are
 * kept in a SystemCommentHolder. The avatar click goes through setAvatarClickAction with the
 * entry's hhpid.
 */
package cn.galnerel.happyhelp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.galnerel.happyhelp.ListBaseAdapter;
import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.bean.CommentDataGroupBean;
import cn.galnerel.happyhelp.view.CircleAvatarView;
import com.fct.android.util.DateUtil;

/**
 * 系统评论
 * 
 */
public class SystemCommentAdapter extends ListBaseAdapter<CommentDataGroupBean> {

	public SystemCommentAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SystemCommentHolder holder = null;
		// Inflates and looks up views only for a new row; a recycled row reuses its holder, so
		// every field below is overwritten on each bind.
		if (convertView == null) {
			holder = new SystemCommentHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.hh_comment_data_system_item, null);
			holder.avatarView = (CircleAvatarView) convertView
					.findViewById(R.id.hh_comment_data_system_item_avatar);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.hh_comment_data_system_item_nameTv);
			holder.numView = (TextView) convertView
					.findViewById(R.id.hh_comment_data_system_item_numTv);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.hh_comment_data_system_item_sendTimeTv);
			holder.systemView = (TextView) convertView
					.findViewById(R.id.hh_comment_data_system_item_systemTv);
			convertView.setTag(holder);
		} else {
			holder = (SystemCommentHolder) convertView.getTag();
		}

		CommentDataGroupBean lists = getItem(position);

		holder.avatarView.loadAvatarUrl(lists.getHeadimg());
		holder.avatarView.showAvatarLevel(context, lists.getAvatar_circle(), lists.getLevel(), lists.getSlevel());
		holder.nameView.setText(lists.getName());
		// The count gets a "次" suffix; for example, a getNum() of 3 shows "3次".
		holder.numView.setText(lists.getNum() + "次");

		// createtime is parsed as a long; a non-numeric value throws NumberFormatException.
		holder.timeView.setText(DateUtil.formatTime(Long.parseLong(lists
				.getCreatetime())));

		String content = lists.getContent();

		// Empty content clears systemView's text, so a reused row shows no earlier comment.
		if (!TextUtils.isEmpty(content)) {
			holder.systemView.setText(content);
		} else {
			holder.systemView.setText("");
		}
		

		String userId = lists.getHhpid();
		
		holder.avatarView.setAvatarClickAction(context, userId);

		return convertView;
	}

}
