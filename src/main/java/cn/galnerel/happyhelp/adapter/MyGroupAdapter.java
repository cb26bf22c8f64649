package cn.galnerel.happyhelp.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galnerel.happyhelp.ListBaseAdapter;
import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.bean.GroupInfoBean;
import cn.galnerel.happyhelp.view.MaskImage;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class MyGroupAdapter extends ListBaseAdapter<GroupInfoBean> {
	private DisplayImageOptions displayOptions;

	public MyGroupAdapter(Context context) {
		super(context);
		displayOptions = new DisplayImageOptions.Builder()//
				.showImageOnLoading(R.drawable.hh_my_group_default)//
				.showImageForEmptyUri(R.drawable.hh_my_group_default)//
				.showImageOnFail(R.drawable.hh_my_group_default)//
				.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true).cacheOnDisk(true).build();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GroupViewHolder holder = null;
		if (convertView == null) {
			holder = new GroupViewHolder();
			convertView = View.inflate(context, R.layout.hh_mygroup_item, null);
			holder.avatar = (MaskImage) convertView.findViewById(R.id.avatarIv);
			holder.groupNameText = (TextView) convertView.findViewById(R.id.hh_myGroup_groupName);
			holder.groupDetailText = (TextView) convertView.findViewById(R.id.hh_myGroup_groupDetail);
			holder.newMsgTag = (ImageView) convertView.findViewById(R.id.hh_sos_pandect_new_msg_tag);
			convertView.setTag(holder);
		} else {
			holder = (GroupViewHolder) convertView.getTag();
		}

		holder.avatar.setImageResource(R.drawable.hh_small_avatar_default);
		imageLoader.displayImage(getItem(position).getHeadimg(), new com.nostra13.universalimageloader.core.imageaware.ImageViewAware(holder.avatar), displayOptions);
		holder.groupNameText.setText(getItem(position).getName());
		holder.groupDetailText.setText(getItem(position).getInfo());
		String gid = getItem(position).getGid();
		if (!TextUtils.isEmpty(prefs.getUnreadGroupIds()) && (";" + prefs.getUnreadGroupIds() + ";").contains(";" + gid + ";")) {
			holder.newMsgTag.setVisibility(View.VISIBLE);
		} else {
			holder.newMsgTag.setVisibility(View.GONE);
		}
		return convertView;
	}

}
