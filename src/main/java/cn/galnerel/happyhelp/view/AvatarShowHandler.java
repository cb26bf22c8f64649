package cn.galnerel.happyhelp.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Hears RoomUserAdapter about the avatar views it draws: 0 is the first avatar, grown as the
 * selection; 1 is the avatar whose new-message mark was just cleared on selecting it. Either view
 * becomes the selected one; after 1 the running growth keeps it (busy).
 */
class AvatarShowHandler extends Handler {
	final AvatarShowView view;

	AvatarShowHandler(AvatarShowView view) {
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			view.selectedView = (View) msg.obj;
			break;
		case 1:
			view.selectedView = (View) msg.obj;
			view.busy = msg.arg1 == 1;
			break;
		default:
			break;
		}
	}
}
