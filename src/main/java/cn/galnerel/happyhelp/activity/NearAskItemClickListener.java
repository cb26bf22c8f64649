/*
 * Opens the room for a tapped near-ask item when the user is logged in, or the login/register
 * dialog otherwise. The prepared CommonRoomActivity intent goes to NetRequests.enterRoom along
 * with the item id instead of being started here.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.galnerel.happyhelp.net2.NetRequests;
import cn.galnerel.happyhelp.view.CustomDialog;

/**
 * 点击能帮和问询条目的操作
 */
class NearAskItemClickListener implements AdapterView.OnItemClickListener {
    final NearAskActivity activity;

    NearAskItemClickListener(NearAskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.settings.isLogin()) {
            Intent intent = new Intent(activity.context, CommonRoomActivity.class);
            intent.putExtra("title", "附近的问询");
            intent.putExtra("pageType", "nearAskActivity");
            // Position is one ahead of the list index; an item posted by the current user (same
            // hhpid) opens in sos mode, anyone else's in help mode.
            if (activity.nearAskItems.get(position-1).getHhpid().equals(activity.settings.getHhpid())) {
                intent.putExtra("moduleType", "sos");
            } else {
                intent.putExtra("moduleType", "help");
            }
            NetRequests.enterRoom(activity.context, "nearAskActivity", "http://api.example/index.php?m=room&c=room&a=enter_room", activity.nearAskItems.get(position-1).getId(), intent);

        } else {
            CustomDialog dialog = new CustomDialog(activity.context);
            dialog.showLoginRegisterDialog();
        }
    }
}
