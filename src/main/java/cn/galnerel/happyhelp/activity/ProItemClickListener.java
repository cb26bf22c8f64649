/*
 * Opens the room for a tapped row in SolveProInfoActivity's list. For logged-in users it prepares
 * a CommonRoomActivity intent and hands it to NetRequests.enterRoom with the item id; otherwise it
 * shows the login/register dialog.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.galnerel.happyhelp.net2.NetRequests;
import cn.galnerel.happyhelp.view.CustomDialog;

class ProItemClickListener implements AdapterView.OnItemClickListener {
    final SolveProInfoActivity solveProInfoActivity;

    ProItemClickListener(SolveProInfoActivity solveProInfoActivity) {
        this.solveProInfoActivity = solveProInfoActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (solveProInfoActivity.settings.isLoggedIn()) {
            Intent intent = new Intent(solveProInfoActivity.context, CommonRoomActivity.class);
            intent.putExtra("title", "解答专业问询");
            intent.putExtra("pageType", "solveProInfoActivity");
            // position is one ahead of solveList, so row 1 is index 0; an item whose hhpid matches
            // the current user's is tagged "sos", any other "help".
            if (solveProInfoActivity.solveList.get(position - 1).getHhpid().equals(solveProInfoActivity.settings.getUserHhpid())) {
                // 如果是自己提问，设置指定进入识别标记为'sos'
                intent.putExtra("moduleType", "sos");
            } else {
                intent.putExtra("moduleType", "help");
            }
            // The intent is not started here; it is passed to enterRoom together with the item id.
            NetRequests.enterRoom(solveProInfoActivity.context, "solveProInfoActivity",
                    "http://server.app.example/index.php?m=room&c=room&a=enter_room",
                    solveProInfoActivity.solveList.get(position - 1).getId(), intent);
        } else {
            CustomDialog loginDiag = new CustomDialog(solveProInfoActivity.context);
            loginDiag.showLoginRegisterDialog();
        }
    }
}
