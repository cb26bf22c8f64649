/*
 * Adapter for room user avatars, with optional selection marks, new-message badges and several
 * animations. Selected positions and new-message hhpids are kept as semicolon-terminated strings.
 * Matching prepends ";" so that "12;" matches ";12;" and does not hit "112;". Some binds post to
 * the handler passed in: what 0 with row 0's view while animateFirst is set, and what 1, arg1 1
 * with the view of a row whose badge was removed. clear() nulls every reference, including context
 * and handler, and resets all flags.
 */
package cn.galnerel.happyhelp.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.bean.RoomUserBean;
import cn.galnerel.happyhelp.view.CircleAvatarView;

import com.fct.android.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;

public class RoomUserAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<RoomUserBean> roomUsers;
	private boolean selectable = false;
	ArrayList<RoomUserBean> selectedUsers;
	/**
	 * Selected row positions, each followed by ';'; for example "0;3;" marks positions 0 and 3.
	 * getView reads it to set the selection mark.
	 */
	String selectedIds;
	/**
	 * Hhpids with unread messages, each followed by ';'. addNewMsg builds it and removeNewMsg
	 * trims it.
	 */
	private String newMsgIds;
	private String highlightHhpid;
	/**
	 * Hhpid last removed by removeNewMsg. Together with removedFlag, it makes getView post what 1
	 * for that row.
	 */
	private String removedHhpid;
	private Handler handler;
	private boolean removedFlag = false;
	// 当前条目视图是否为新创建
	private boolean avatarAnimating = false;

	public RoomUserAdapter(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	public void setSelectable(boolean selectable) {
		this.selectable = selectable;
	}

	public void setRoomUsers(ArrayList<RoomUserBean> roomUsers) {
		this.roomUsers = roomUsers;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return roomUsers.size();
	}

	@Override
	public Object getItem(int position) {
		return roomUsers.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Item IDs are not used; every row returns 0.
		return 0;
	}

	/**
	 * These flags are set through their setters and read on every getView call.
	 */
	private boolean animateFirst = false;
	private boolean showSelect = false;
	private boolean playEarAnim = false;

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		AvatarImageHolder holder = null;
		HashMap<String, Object> map = new HashMap<String, Object>();
		// A new row caches its AvatarImageHolder inside a HashMap tag. The map is stored again at
		// the end of the bind with the row's hhpid under "hhpid".
		if (convertView == null) {
			holder = new AvatarImageHolder(this);
			convertView = View.inflate(context, R.layout.hh_avatar_view_item,
					null);
			holder.avatarView = (CircleAvatarView) convertView
					.findViewById(R.id.hh_avatar_view_cav);
			holder.leftImageView = (ImageView) convertView
					.findViewById(R.id.hh_avatar_view_selectIv);
			holder.rightImageView = (ImageView) convertView
					.findViewById(R.id.hh_avaar_view_new_msgIv);
			// Records whether this bind inflated a new view; only such views get the ear animation
			// below.
			avatarAnimating = true;
			map.put("holder", holder);
			convertView.setTag(map);

		} else {
			avatarAnimating = false;
			map = (HashMap) convertView.getTag();
			holder = (AvatarImageHolder) map.get("holder");
		}
		RoomUserBean roomUserBean = roomUsers.get(position);
		// Hhpid "00000" gets the empty avatar layout and skips every per-user step in the else
		// branch. The ear animation below can still run for it.
		if ("00000".equals(roomUserBean.getHhpid())) {
			holder.avatarView.setAvatarResource(R.layout.hh_avatar_null);
			holder.avatarView.showAvatarLevel(context, "", 999, 1002);
		} else {
			// In selectable mode the avatar is drawn plain white instead of loading the user's
			// image.
			if (selectable) {
				holder.avatarView.setAvatarResource(context.getResources()
						.getColor(R.color.color_white));
				holder.avatarView.showAvatarLevel(context, "", 999, 1001);
			} else {
				holder.avatarView.loadAvatarUrl(roomUserBean.getHeadimg());
				holder.avatarView.showAvatarLevel(context,
						roomUserBean.getAvatar_circle(),
						roomUserBean.getLevel(), roomUserBean.getSlevel());
			}

			// Row 0 scales up and its view is posted as what 0. This repeats on every bind of row
			// 0 while animateFirst stays true.
			if (animateFirst && position == 0) {
				Animation anim = AnimationUtils.loadAnimation(context,
						R.anim.hh_scale_big);
				convertView.startAnimation(anim);
				Message msg = new Message();
				msg.obj = convertView;
				msg.what = 0;
				handler.sendMessage(msg);
			}

			if (!TextUtils.isEmpty(highlightHhpid)
					&& highlightHhpid.equals(roomUserBean.getHhpid())) {
				Animation anim = AnimationUtils.loadAnimation(context,
						R.anim.hh_scale_big);
				convertView.startAnimation(anim);
			}

			if (showSelect) {
				holder.leftImageView.setVisibility(View.VISIBLE);
				// Prepending ';' lets the first id match too: "0;3;" becomes ";0;3;", which
				// contains ";3;" but not ";13;".
				if (!TextUtils.isEmpty(selectedIds)
						&& (";" + selectedIds).contains(";" + position + ";"))
					holder.leftImageView.setSelected(true);
				else
					holder.leftImageView.setSelected(false);
				holder.leftImageView.setOnClickListener(new RoomUserClickListener(this,
                        holder, position, roomUserBean));
			} else {
				holder.leftImageView.setVisibility(View.GONE);
			}

			if (!TextUtils.isEmpty(newMsgIds)
					&& (";" + newMsgIds).contains(";" + roomUserBean.getHhpid() + ";")) {
				holder.rightImageView.setVisibility(View.VISIBLE);
			} else {
				holder.rightImageView.setVisibility(View.GONE);
				// Only rows without a badge reach this check. removedFlag stays true after
				// removeNewMsg until clear(), so the removed row posts what 1 every time it is
				// bound.
				if (removedFlag && roomUserBean.getHhpid().equals(removedHhpid)) {
					Message msg = new Message();
					msg.what = 1;
					msg.arg1 = 1;
					msg.obj = convertView;
					handler.sendMessage(msg);
				}
			}
		}
		// Only freshly inflated rows at positions 1 to 4 get this animation, staggered by 100 ms
		// per position, so row 3 starts after 300 ms. The flag turns itself off at row 4 or at the
		// last row, whichever comes first.
		if (playEarAnim && avatarAnimating && position != 0 && position <= 4) {
			Animation anim = AnimationUtils.loadAnimation(context,
					R.anim.hh_avatar_open_ear);
			anim.setStartOffset(100 * position);
			convertView.startAnimation(anim);
			if ((position + 1) == roomUsers.size() || position == 4) {
				playEarAnim = false;
			}
		}

		// The map is stored again so that even a recycled view's tag holds the hhpid of the row it
		// now shows.
		map.put("hhpid", roomUserBean.getHhpid());

		convertView.setTag(map);
		return convertView;
	}

	/**
	 * 首个头像添加动画
	 * 
	 * @param animateFirst
	 */
	public void setAnimateFirst(boolean animateFirst) {
		this.animateFirst = animateFirst;
	}

	public void setShowSelect(boolean showSelect) {
		this.showSelect = showSelect;
	}

	/**
	 * Appends the hhpid plus ';' unless it is already present; e.g. "7;" with 9 gives "7;9;". An
	 * empty string counts as existing, so "" with 9 gives "9;". Views are not refreshed here.
	 */
	public void addNewMsg(String hhpid) {
		if (null != newMsgIds
				&& !(";" + newMsgIds).contains(";" + hhpid + ";")) {
			newMsgIds = newMsgIds + hhpid + ";";
			Logger.log("添加新消息-dev" + newMsgIds);
		} else if (null == newMsgIds) {
			newMsgIds = hhpid + ";";
			Logger.log("添加新消息null-dev" + newMsgIds);
		}
	}

	public void removeNewMsg(String hhpid) {
		if (!TextUtils.isEmpty(newMsgIds)) {
			if ((";" + newMsgIds).contains(";" + hhpid + ";")) {
				// Example: "7;9;" with hhpid 9 becomes ";7;9;", then ";7;", then "7;". The leading
				// ';' added for matching is cut off again by substring(1).
				newMsgIds = (";" + newMsgIds).replace(";" + hhpid + ";", ";").substring(1);
				removedFlag = true;
				removedHhpid = hhpid;
			}
			// Views refresh whenever the string is non-empty, even if the hhpid was not in it.
			notifyDataSetChanged();
		}
	}

	public void setHighlightHhpid(String hihghHhpid) {
		this.highlightHhpid = hihghHhpid;
	}

	public ArrayList<RoomUserBean> getSelectedUsers() {
		return selectedUsers;
	}

	/**
	 * 播放头像展开耳朵动画
	 * 
	 * @param playEarAnim
	 */
	public void setPlayEarAnim(boolean playEarAnim) {
		this.playEarAnim = playEarAnim;
	}

	/**
	 * After this call setRoomUsers must run again before getCount, and the context stays null
	 * because only the constructor sets it.
	 */
	public void clear() {
		if (null != roomUsers) {
			roomUsers = null;
		}
		if (null != context) {
			context = null;
		}
		selectable = false;
		animateFirst = false;
		showSelect = false;
		if (null != selectedIds) {
			selectedIds = null;
		}
		if (null != newMsgIds) {
			newMsgIds = null;
		}
		if (null != highlightHhpid) {
			highlightHhpid = null;
		}
		removedFlag = false;
		if (null != removedHhpid) {
			removedHhpid = null;
		}
		if (null != handler) {
			handler = null;
		}
		if (null != selectedUsers) {
			selectedUsers = null;
		}
		avatarAnimating = false;
		playEarAnim = false;
	}
}
