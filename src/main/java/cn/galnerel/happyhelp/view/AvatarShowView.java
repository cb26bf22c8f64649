/*
 * A horizontal strip of room-user avatars. It keeps a `users` list, hands it to a
 * `RoomUserAdapter` and binds that adapter to a `HorizontalListView`; each add, move or remove
 * edits `users` and then pushes it back to the adapter. `selectedId` holds the hhpid of the
 * selected user. When that user is removed, the selection falls to the first remaining user and
 * the registered `AvatarItemListener` is told through `onAvatarClick`. `animateToUser` grows the
 * tapped item and shrinks the previously selected one. After `release` every field is null, so no
 * other method may be called afterwards.
 */
package cn.galnerel.happyhelp.view;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.adapter.RoomUserAdapter;
import cn.galnerel.happyhelp.bean.RoomUserBean;

import java.util.ArrayList;
import java.util.HashMap;

public class AvatarShowView extends RelativeLayout {
	private RelativeLayout rootLayout;
	private HorizontalListView avatarList;
	private RoomUserAdapter adapter;

	/**
	 * Passed to the adapter in initAdapter so adapter-side events can reach this view.
	 */
	private Handler handler = new AvatarShowHandler(this);
	private Animation scaleBigAnimation;
	private Animation scaleSmallAnimation;

	// 头像的列表
	ArrayList<RoomUserBean> users;
	View selectedView;
	String selectedId;
	boolean busy = false;

	AvatarItemListener clickListener;
	
	public AvatarShowView(Context context) {
		super(context);

		// The order matters: initAdapter binds to avatarList, which initView looks up, and
		// setListeners also needs avatarList.
		initView(context);
		initAdapter();
		setListeners();
	}

	public AvatarShowView(Context context, AttributeSet attrs) {
		super(context, attrs);

		initView(context);
		initAdapter();
		setListeners();
	}

	public AvatarShowView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		initView(context);
		initAdapter();
		setListeners();
	}

	private void initView(Context context) {
		rootLayout = (RelativeLayout) View.inflate(context,
				R.layout.hh_avatar_view2, null);
		addView(rootLayout);

		avatarList = (HorizontalListView) rootLayout
				.findViewById(R.id.hh_avatar_view_hlv);
	}

	private void initAdapter() {
		// Starts empty; the same list object is what the adapter receives.
		users = new ArrayList<RoomUserBean>();
		adapter = new RoomUserAdapter(getContext(), handler);
		adapter.setRoomUsers(users);
		avatarList.bindAdapter(adapter);

		scaleBigAnimation = AnimationUtils.loadAnimation(getContext(),
				R.anim.hh_scale_big);
		scaleSmallAnimation = AnimationUtils.loadAnimation(getContext(),
				R.anim.hh_scale_small);
	}

	private void setListeners() {
		avatarList.setOnItemClickListener(new AvatarItemClickListener(this));
		avatarList
				.setOnItemLongClickListener(new AvatarItemLongClickListener(this));
	}

	/**
	 * 设置头像列表
	 * 
	 * @param c
	 *            上下文
	 * @param newUsers
	 *            头像列表
	 * @param selectable
	 *            是否可选
	 */
	public void setUsers(Context c, ArrayList<RoomUserBean> newUsers,
			boolean selectable) {
		// A null or empty list is ignored, so the previous users and selection stay as they were.
		if (newUsers != null && newUsers.size() != 0) {
			// The caller's list is adopted by reference, so later edits here also change the
			// caller's list.
			users = newUsers;
			adapter.setAnimateFirst(true);
			adapter.setRoomUsers(users);
			adapter.setHighlightHhpid("");
			adapter.setSelectable(selectable);
			// The first user becomes the selection, e.g. for [A, B] selectedId becomes A's hhpid.
			selectedId = users.get(0).getHhpid();
		}
	}

	/**
	 * @param context
	 * @param bean
	 *            新加入的用户
	 * @return 人员列表
	 */
	public ArrayList<RoomUserBean> addUser(Context context, RoomUserBean bean) {

		if (bean != null) {
			users.add(bean);
			// Only the user added to an empty list (size now 1) becomes the selected one.
			if (users != null && 1 == users.size()) {
				adapter.setAnimateFirst(true);
				selectedId = users.get(0).getHhpid();
			}
			adapter.setRoomUsers(users);
		}

		return users;
	}

	/**
	 * @param context
	 * @param bean
	 *            新加入的用户
	 * @return 人员列表
	 */
	public ArrayList<RoomUserBean> addUserBeforeLast(Context context,
			RoomUserBean bean) {

		if (bean != null) {
			// Inserts just before the current last element, e.g. [A, B, C] plus D gives [A, B, D,
			// C].
			users.add(users.size() - 1, bean);
			adapter.setRoomUsers(users);
		}

		return users;
	}

	/**
	 * Same insertion as addUserBeforeLast, but the adapter is not given the list, so the strip
	 * only changes after a later setRoomUsers call.
	 */
	public ArrayList<RoomUserBean> insertUserBeforeLast(RoomUserBean bean) {

		if (bean != null) {
			users.add(users.size() - 1, bean);
		}
		return users;
	}

	/**
	 * 移动头像到第一位
	 * 
	 * @param bean
	 * @return
	 */
	public ArrayList<RoomUserBean> moveUserToFirst(RoomUserBean bean) {
		if (bean != null) {
			for (int i = 0; i < users.size(); i++) {
				// Matches by hhpid, and the passed bean replaces the stored one at index 0, e.g.
				// moving C in [A, B, C] gives [C, A, B].
				if (users.get(i).getHhpid().equals(bean.getHhpid())) {
					users.remove(i);
					users.add(0, bean);
					adapter.setRoomUsers(users);
					adapter.setAnimateFirst(false);
					// The current selectedId is highlighted again so the selection stays marked
					// after the reorder.
					adapter.setHighlightHhpid(selectedId);
				}
			}
		}
		return users;
	}

	/**
	 * 移动头像到第二位
	 * 
	 * @param bean
	 * @return
	 */
	public ArrayList<RoomUserBean> moveUserToSecond(RoomUserBean bean) {
		if (bean != null) {
			for (int i = 0; i < users.size(); i++) {
				if (users.get(i).getHhpid().equals(bean.getHhpid())) {
					users.remove(i);
					// The matched user goes to index 1, e.g. moving C in [A, B, C] gives [A, C,
					// B].
					users.add(1, bean);
					adapter.setRoomUsers(users);
				}
			}
		}
		return users;
	}

	public ArrayList<RoomUserBean> removeUserById(String id) {
		for (int i = 0; i < users.size(); i++) {
			if (users.get(i).getHhpid().equals(id)) {
				users.remove(i);
				adapter.removeNewMsg(id);
				// The selection moves after the match is removed.
				if (id.equals(selectedId)) {
					adapter.setAnimateFirst(true);
					adapter.setHighlightHhpid("");
					// An emptied list leaves no selection. Otherwise the new first user is
					// selected and the listener is notified.
					if (users.isEmpty()) {
						selectedId = null;
					} else {
						selectedId = users.get(0).getHhpid();
						onAvatarClick(users.get(0).getHhpid(), users.get(0)
								.getName());
					}
				}
			}
		}
		// Both branches push the list. The empty case also clears the adapter and drops the
		// remembered selectedView.
		if (users != null && users.size() != 0) {
			adapter.setRoomUsers(users);
		} else {
			adapter.setRoomUsers(users);
			adapter.clear();
			selectedView = null;
		}

		return users;
	}

	/**
	 * 处理头像点击
	 * 
	 * @param hhpid
	 * @param name
	 */
	public void onAvatarClick(String hhpid, String name) {
		// clickListener must be set through setClickListener before any path that reaches here,
		// including the remove and switch methods.
		clickListener.onClick(hhpid, name);
	}

	public void setClickListener(AvatarItemListener clickListener) {
		this.clickListener = clickListener;
	}

	/**
	 * 放大和缩小动画
	 * 
	 * @param hhpid
	 * @param view
	 */
	public void animateToUser(String hhpid, View view) {
		// The item view's tag is read as a map holding an "hhpid" key.
		HashMap<?, ?> selectedViewTag = selectedView != null ? (HashMap<?, ?>) selectedView
				.getTag() : null;
		boolean isSameView = false;
		if (view.equals(selectedView)) {
			isSameView = true;
		}
		// Nothing animates when there is no selection or when the tapped user is already the
		// selected one.
		if (selectedId != null) {
			if (!hhpid.equals(selectedId)) {
				view.startAnimation(scaleBigAnimation);

				if (selectedView != null) {
					// The old view shrinks only if its tag still carries the selected hhpid.
					if (selectedId.equals(selectedViewTag.get("hhpid"))) {
						// 当前选中的头像缩小
						selectedView.startAnimation(scaleSmallAnimation);
					}
				}

				// Listeners are attached to the two shared Animation objects, replacing those set
				// by the previous call.
				scaleSmallAnimation
						.setAnimationListener(new ScaleSmallAnimationListener(
								this));

				scaleBigAnimation.setAnimationListener(new AvatarAnimationListener(
						this, isSameView, view, hhpid));

				adapter.setHighlightHhpid(hhpid);
				adapter.setAnimateFirst(false);
			}
		}
	}

	/**
	 * 初始化占位头像
	 * 
	 * @param users
	 * @return
	 */
	public ArrayList<RoomUserBean> addPlaceholderUser(ArrayList<RoomUserBean> users) {
		// The placeholder bean is appended to both the given list and this view's list; the
		// adapter is not told here.
		RoomUserBean user = new RoomUserBean();
		user.setHhpid("00000");
		users.add(user);
		this.users.add(user);
		return users;
	}

	public void setAdapterEditable(boolean selectable) {
		adapter.setShowSelect(selectable);
		// The select-mode flag only shows after the redraw.
		adapter.notifyDataSetChanged();
	}

	public void refreshFirstUser(boolean isPause) {
		if (!isPause) {
			// Shows only the first user, so users must not be empty unless isPause is true.
			ArrayList<RoomUserBean> list = new ArrayList<RoomUserBean>();
			list.add(users.get(0));
			adapter.setRoomUsers(list);
		}
	}

	/**
	 * true shows the full list. false collapses the strip to the first user, selects that user,
	 * notifies the listener and binds the adapter again.
	 */
	public void switchSelection(boolean isFirst) {
		if (isFirst) {
			adapter.setPlayEarAnim(true);
			adapter.setRoomUsers(users);
		} else {
			ArrayList<RoomUserBean> list = new ArrayList<RoomUserBean>();
			list.add(users.get(0));
			adapter.setAnimateFirst(true);
			adapter.setRoomUsers(list);
			adapter.setHighlightHhpid("");
			onAvatarClick(list.get(0).getHhpid(), list.get(0).getName());
			selectedId = list.get(0).getHhpid();
			avatarList.bindAdapter(adapter);
		}
	}

	public void setAdapterSelectedId(String id) {
		// Passes the id to adapter.addNewMsg; removeAdapterItem undoes this through removeNewMsg.
		adapter.addNewMsg(id);
	}

	public void removeAdapterItem(String id) {
		adapter.removeNewMsg(id);
	}

	/**
	 * Unlike removeUserById, this uses notifyDataSetChanged instead of setRoomUsers, and it
	 * reselects only when a non-empty selectedId equals the removed id.
	 */
	public ArrayList<RoomUserBean> removeUser(String hhpid) {

		for (int i = 0; i < users.size(); i++) {
			if (users.get(i).getHhpid().equals(hhpid)) {
				users.remove(i);
				adapter.removeNewMsg(hhpid);
			}
		}

		if (users == null || users.size() == 0) {
			selectedId = null;
		} else {
			if (!TextUtils.isEmpty(selectedId) && selectedId.equals(hhpid)) {
				adapter.setAnimateFirst(true);
				adapter.setHighlightHhpid("");
				selectedId = users.get(0).getHhpid();
				onAvatarClick(users.get(0).getHhpid(), users.get(0).getName());
			}
		}
		adapter.notifyDataSetChanged();

		return users;
	}

	public void setAdapterHighlight(boolean isHeader) {
		adapter.setAnimateFirst(isHeader);
	}

	public ArrayList<RoomUserBean> getUsers() {
		// Returns the adapter's selected users, not the users field.
		return adapter.getSelectedUsers();
	}

	/**
	 * 释放资源
	 */
	public void release() {
		// The adapter is cleared while it is still referenced, before the fields are nulled.
		adapter.clear();
		if (rootLayout != null) {
			rootLayout = null;
		}

		if (adapter != null) {
			adapter = null;
		}

		if (avatarList != null) {
			avatarList = null;
		}

		if (users != null) {
			users = null;
		}

		if (selectedView != null) {
			selectedView = null;
		}

		if (selectedId != null) {
			selectedId = null;
		}

		if (clickListener != null) {
			clickListener = null;
		}
		if (scaleBigAnimation != null) {
			scaleBigAnimation = null;
		}
		if (scaleSmallAnimation != null) {
			scaleSmallAnimation = null;
		}

		busy = false;
	}

	/**
	 * The methods from here down only delegate to the methods above.
	 */
	public ArrayList<RoomUserBean> getSelectedUsers() {
		return getUsers();
	}

	public ArrayList<RoomUserBean> kickUser(String hhpid) {
		return removeUser(hhpid);
	}

	public ArrayList<RoomUserBean> moveToTop(RoomUserBean bean) {
		return moveUserToFirst(bean);
	}

	public void markNewMessage(String id) {
		setAdapterSelectedId(id);
	}

	public void selectUser(String hhpid, String name) {
		onAvatarClick(hhpid, name);
	}

	public void setMultiSelect(boolean selectable) {
		setAdapterEditable(selectable);
	}
}
