/*
 * Callback that CancelFocusCallback runs after the server confirms an unfollow.
 */
package cn.galnerel.happyhelp.adapter;

public interface OnUnfollowListener {
	void onUnfollow();
}
