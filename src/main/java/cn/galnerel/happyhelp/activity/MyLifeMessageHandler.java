/*
 * Reacts only to messages of type 22: status 1 reloads the posts, with an empty id for role "me"
 * or otherwise userBean's hhpid, and status 2 shows obj as a toast.
 */
package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.handler.MessageCallback;
import cn.galnerel.happyhelp.view.CustomToast;

class MyLifeMessageHandler implements MessageCallback {

	final MyLifeActivity activity;

	MyLifeMessageHandler(MyLifeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMessage(int msgType, int status, Object obj) {
		if (msgType == 22) {
			switch (status) {
			case 1:
				if ("me".equals(activity.myLifeRole)) {
					activity.loadDynamic("");
				} else {
					activity.loadDynamic(activity.userBean.getHhpid());
				}
				break;
			case 2:
				CustomToast.show(activity.context, obj.toString(), false);
				break;
			default:
				break;
			}
		}
	}
}
