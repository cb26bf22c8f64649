/*
 * Opens the room behind a tapped row of SosPandectActivity's list. Types "1", "2", "3", "5" and
 * "6" open CommonRoomActivity with a title, a pageType and a moduleType, and pass the type number
 * to enterRoom. Type "7" calls enterProfessionalRoom with the row's getProfe_id() instead. Any
 * other type shows an error toast.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.galnerel.happyhelp.bean.CommonRoomBean;

import com.fct.android.util.ToastUtil;

class SosPandectItemClickListener implements AdapterView.OnItemClickListener {
    final SosPandectActivity activity;

    SosPandectItemClickListener(SosPandectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions 0 and 1 hold no room and are ignored. Position p reads rooms.get(p - 2), so
        // position 2 is the first room and position 5 is the fourth.
        if (position >= 2) {
            CommonRoomBean roomBean = activity.rooms.get(position - 2);
            Intent intent = new Intent(activity.context, CommonRoomActivity.class);
            String type = roomBean.getType();
            if ("1".equals(type)) {
                intent.putExtra("title", "\u9644\u8fd1\u7684\u95ee\u8be2");
                intent.putExtra("pageType", "nearAskActivity");
                intent.putExtra("moduleType", "sos");
                activity.enterRoom(roomBean.getId(), intent, 1);
            } else if ("2".equals(type)) {
                intent.putExtra("title", "\u5bfb\u4f34");
                intent.putExtra("pageType", "findParenerActivity");
                intent.putExtra("moduleType", "sos");
                activity.enterRoom(roomBean.getId(), intent, 2);
            } else if ("3".equals(type)) {
                intent.putExtra("title", "\u5bfb\u4eba\u5bfb\u7269");
                intent.putExtra("pageType", "lostAskActivity");
                intent.putExtra("moduleType", "sos");
                activity.enterRoom(roomBean.getId(), intent, 3);
            } else if ("5".equals(type)) {
                intent.putExtra("title", "\u627e\u5931\u4e3b");
                intent.putExtra("pageType", "findLoserActivity");
                // Type "5" is the only one sent with moduleType "help". Every other type uses
                // "sos".
                intent.putExtra("moduleType", "help");
                activity.enterRoom(roomBean.getId(), intent, 5);
            } else if ("6".equals(type)) {
                intent.putExtra("title", "\u89e3\u7b54\u4e13\u4e1a\u95ee\u8be2");
                intent.putExtra("pageType", "solveProInfoActivity");
                intent.putExtra("moduleType", "sos");
                activity.enterRoom(roomBean.getId(), intent, 6);
            } else if ("7".equals(type)) {
                activity.enterProfessionalRoom(roomBean.getProfe_id());
            } else {
                // The toast includes the raw type value, and nothing is opened.
                ToastUtil.show(activity.context, "房间类型错误：" + type);
            }
        }
    }
}
