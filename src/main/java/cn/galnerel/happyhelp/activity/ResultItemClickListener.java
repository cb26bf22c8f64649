/*
 * Opens the room for a tapped list row. Logged-in users get an intent for CommonRoomActivity, and
 * that intent is handed to NetRequests.enterRoom together with the item id. Logged-out users see
 * the login or register dialog instead.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.galnerel.happyhelp.bean.CommonListBean;
import cn.galnerel.happyhelp.net2.NetRequests;
import cn.galnerel.happyhelp.view.CustomDialog;

class ResultItemClickListener implements AdapterView.OnItemClickListener {
    final FindLoserActivity activity;

    ResultItemClickListener(FindLoserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.settings.isLoggedIn()) {
            Intent intent = new Intent(activity.context,
                    CommonRoomActivity.class);
            intent.putExtra("title", "寻人寻物");
            intent.putExtra("pageType", "lostAskActivity");
            // The module type is "sos" when the current user posted the item and "help" otherwise.
            // The poster is matched by comparing hhpid with the user id.
            if (activity.loserList.get(position - 1).getHhpid().equals(activity.settings.getUserId())) {
                intent.putExtra("moduleType", "sos");
            } else {
                intent.putExtra("moduleType", "help");
            }
            // The subtraction by one turns the row position into a list index. For example, row 1
            // is item 0.
            NetRequests.enterRoom(activity.context, "findLoserActivity",
                    "http://api.example/index.php?m=room&c=room&a=enter_partnerroom",
                    activity.loserList.get(position - 1).getId(), intent);
        } else {
            new CustomDialog(activity.context).showLoginRegisterDialog();
        }
    }
}
