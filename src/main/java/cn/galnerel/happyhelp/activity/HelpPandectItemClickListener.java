/*
 * Opens a room from the HelpPandect list. Clicks on positions 0 and 1 are ignored, and position p
 * maps to rooms.get(p - 2), so position 4 opens rooms[2]. Room types 1, 3, 5, 6 and 8 fill a
 * CommonRoomActivity intent with title, pageType and moduleType and pass it to enterRoom with the
 * numeric type. Type 7 goes to enterProferoom with the bean's profe_id. Any other type shows an
 * error toast naming the type.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.galnerel.happyhelp.bean.CommonRoomBean;

import com.fct.android.util.ToastUtil;

final class HelpPandectItemClickListener implements AdapterView.OnItemClickListener {
	final HelpPandectActivity activity;

	HelpPandectItemClickListener(HelpPandectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (position < 2) {
			return;
		}

		CommonRoomBean bean = activity.rooms.get(position - 2);
		Intent intent = new Intent(activity.context, CommonRoomActivity.class);
		String type = bean.getType();
		if ("1".equals(type)) {
			intent.putExtra("title", "附近的问询");
			intent.putExtra("pageType", "nearAskActivity");
			intent.putExtra("moduleType", "help");
			activity.enterRoom(bean.getId(), intent, 1);
		} else if ("3".equals(type)) {
			intent.putExtra("title", "寻人寻物");
			intent.putExtra("pageType", "lostAskActivity");
			intent.putExtra("moduleType", "help");
			activity.enterRoom(bean.getId(), intent, 3);
		} else if ("8".equals(type)) {
			intent.putExtra("title", "热心提醒");
			// The module is "sos" only when the room's hhpid equals the hhpid stored in settings,
			// otherwise "help". equals is called on getHhpid(), so that value must be non-null.
			if (bean.getHhpid().equals(activity.settings.getHhpId())) {
				intent.putExtra("moduleType", "sos");
			} else {
				intent.putExtra("moduleType", "help");
			}
			intent.putExtra("pageType", "remindActivity");
			activity.enterRoom(bean.getId(), intent, 8);
		} else if ("5".equals(type)) {
			intent.putExtra("title", "找失主");
			intent.putExtra("pageType", "findLoserActivity");
			intent.putExtra("moduleType", "sos");
			activity.enterRoom(bean.getId(), intent, 5);
		} else if ("6".equals(type)) {
			// Type 6 reuses type 1's "nearAskActivity" page type but passes 6 to enterRoom.
			intent.putExtra("title", "专业问询");
			intent.putExtra("pageType", "nearAskActivity");
			intent.putExtra("moduleType", "help");
			activity.enterRoom(bean.getId(), intent, 6);
		} else if ("7".equals(type)) {// 职业
			activity.enterProferoom(bean.getProfe_id(), bean.getId());
		} else {
			ToastUtil.show(activity.context, "房间类型错误：" + type);
		}
	}
}
