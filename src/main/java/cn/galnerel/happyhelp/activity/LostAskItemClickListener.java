/*
 * Opens the chat room for a tapped lost-item row when the user is logged in. It prepares a
 * CommonRoomActivity intent and hands it, with the item id, to NetRequests.enterRoom. Guests get
 * the login/register dialog instead.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.galnerel.happyhelp.net2.NetRequests;
import cn.galnerel.happyhelp.view.CustomDialog;

class LostAskItemClickListener implements AdapterView.OnItemClickListener {
    final LostAskActivity activity;

    LostAskItemClickListener(final LostAskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        if (activity.settings.isLoggedIn()) {
            Intent intent = new Intent(activity.context,
                    CommonRoomActivity.class);
            intent.putExtra("title", "找失主");
            intent.putExtra("pageType", "findLoserActivity");

            // position - 1 turns the list row into an askList index. If the item's hhpid matches
            // the logged-in user's hhpid, the item is the user's own and moduleType becomes sos;
            // any other item gets help.
            if (activity.askList.get(position - 1).getHhpid().equals(activity.settings.getHhpid())) {
                intent.putExtra("moduleType",	"sos");
            } else {
                intent.putExtra("moduleType",
                        "help");
            }
            NetRequests.enterRoom(activity.context, "lostAskActivity", "http://api.site.example/index.php?m=room&c=room&a=enter_room", activity.askList.get(position - 1).getId(), intent);
        } else {
        	new CustomDialog(activity.context).showLoginRegisterDialog();
        }
    }
}
