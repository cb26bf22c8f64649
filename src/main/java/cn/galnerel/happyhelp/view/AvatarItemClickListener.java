/*
 * Handles taps on an AvatarShowView adapter item: for a user whose hhpid isn't "00000", it passes
 * that user's hhpid and name to the view's click listener, then animates toward the tapped cell.
 */
package cn.galnerel.happyhelp.view;

import android.view.View;
import android.widget.AdapterView;

import cn.galnerel.happyhelp.bean.RoomUserBean;

class AvatarItemClickListener implements AdapterView.OnItemClickListener {
	final AvatarShowView avatarShowView;

	AvatarItemClickListener(AvatarShowView avatarShowView) {
		this.avatarShowView = avatarShowView;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (!"00000".equals(avatarShowView.users.get(position).getHhpid())) {
			// With no listener set, a tap does nothing, and the animation is skipped as well.
			if (avatarShowView.clickListener != null) {
				avatarShowView.clickListener.onClick(avatarShowView.users.get(position).getHhpid(), avatarShowView.users.get(position).getName());
				avatarShowView.animateToUser(avatarShowView.users.get(position).getHhpid(), view);
			}
		}
	}
}
