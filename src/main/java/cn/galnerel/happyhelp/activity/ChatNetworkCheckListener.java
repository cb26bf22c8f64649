/*
 * Opens the chat activity's action panel on click, but only when the network is available; with no
 * network a no-network hint is shown and the panel stays hidden.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.fct.android.util.HintUtil;
import cn.galnerel.happyhelp.util.NetworkUtil;

class ChatNetworkCheckListener implements OnClickListener {
	final ChatActivity activity;

	ChatNetworkCheckListener(ChatActivity chatActivity) {
		super();
		activity = chatActivity;
	}

	@Override
	public void onClick(View view) {
		if (!NetworkUtil.isNetworkAvailable(activity.context)) {
			HintUtil.showNoNetwork(activity.context);
		} else {
			activity.actionPanel.show();
		}
	}
}
