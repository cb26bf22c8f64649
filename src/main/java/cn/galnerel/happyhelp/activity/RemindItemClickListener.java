/*
 * On a tap, a logged-in user gets a CommonRoomActivity intent titled for reminders. It is handed,
 * with the remind enter endpoint and the row's id, to NetRequests.enterRoom instead of being
 * started here. Logged-out users get the login or register dialog.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.galnerel.happyhelp.bean.CommonListBean;
import cn.galnerel.happyhelp.net2.NetRequests;
import cn.galnerel.happyhelp.view.CustomDialog;

class RemindItemClickListener implements AdapterView.OnItemClickListener {
    final RemindActivity activity;

    RemindItemClickListener(RemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (this.activity.settings.isLoggedIn()) {
            Intent intent = new Intent( this.activity, CommonRoomActivity.class);
            intent.putExtra("title", "热心提醒");
            intent.putExtra("pageType", "remindActivity");
            // the owner enters their own room as "sos"
            if(this.activity.commonList.get(position - 1).getHhpid().
                    equals(this.activity.settings.getHhpid())) {
                // The row owner's hhpid matching the current user's selects sos; everyone else
                // gets help.
                intent.putExtra("moduleType", "sos");
            } else {
                intent.putExtra("moduleType", "help");
            }

            // position minus one maps the tapped row to commonList, the same offset the other
            // remind row listeners use.
            NetRequests.enterRoom(this.activity.context, "remindActivity",
                    "http://api.app.example/index.php?m=room&c=remind&a=remind_enter",
                    this.activity.commonList.get(position - 1).getId(), intent);
        } else {
            new CustomDialog( this.activity.context).showLoginRegisterDialog();
        }
    }
}
