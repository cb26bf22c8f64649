/*
 * Opens the chat room for a tapped FindPartnerActivity row, or shows the login/register dialog to
 * guests. It builds an Intent for CommonRoomActivity with fixed title, room and page extras. It
 * picks the module type by comparing the row owner's hhpid with the logged-in user's, then passes
 * the intent to NetRequests.enterRoom along with the partner id.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.galnerel.happyhelp.net2.NetRequests;
import cn.galnerel.happyhelp.view.CustomDialog;

class ListItemClickListener implements AdapterView.OnItemClickListener {

    final FindPartnerActivity activity;

    ListItemClickListener(FindPartnerActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // 点击列表项目时判断是否登录
        if (activity.settings.isLoggedIn()) {
            Intent roomIntent = new Intent(activity.context,
                    CommonRoomActivity.class);
            roomIntent.putExtra(
                    "title", "寻伴");
            roomIntent.putExtra(
                    "chatRoom",
                    "findPartner");
            roomIntent.putExtra(
                    "pageType",
                    "findParenerActivity");
            // The row at position - 1 (header offset) is the user's own post when its hhpid equals
            // the settings hhpid, giving module type "sos"; any other owner gives "help".
            // getHhpid() must be non-null for this equals call.
            if (activity.partners.get(position - 1).getHhpid()
                    .equals(activity.settings.getHhpid())) {
                roomIntent
                        .putExtra("moduleType",
                                "sos");
            } else {
                roomIntent
                        .putExtra("moduleType",
                                "help");
            }
            // The intent is not started here; enterRoom receives it together with the room
            // endpoint and the partner id.
            NetRequests
                    .enterRoom(
                            activity.context,
                            "findParenerActivity",
                            "http://server.example/index.php?m=room&c=room&a=enter_partnerroom",
                            activity.partners.get(position - 1).getId(), roomIntent);
        } else {
            CustomDialog dialog = new CustomDialog(activity.context);
            dialog.showLoginRegisterDialog();
        }
    }
}
