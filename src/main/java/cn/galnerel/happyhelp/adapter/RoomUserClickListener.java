/*
 * Toggles a user's selection in the room user list. A tap flips the selected state of the holder's
 * left image and keeps two adapter fields in step: selectedIds, a string of row positions each
 * followed by ";", and selectedUsers, the chosen user objects.
 */
package cn.galnerel.happyhelp.adapter;

import android.text.TextUtils;
import android.view.View;

import cn.galnerel.happyhelp.bean.RoomUserBean;

import com.fct.android.util.Logger;

import java.util.ArrayList;

class RoomUserClickListener implements View.OnClickListener {
    final RoomUserAdapter adapter;
    private final AvatarImageHolder holder;
    private final int position;
    private final RoomUserBean user;

    RoomUserClickListener(RoomUserAdapter roomUserSelectAdapter, AvatarImageHolder avatarImageHolder, int i, RoomUserBean roomUserBean) {
        this.adapter = roomUserSelectAdapter;
        this.holder = avatarImageHolder;
        this.position = i;
        this.user = roomUserBean;
    }

    @Override
    public void onClick(View v) {
        if (this.holder.leftImageView.isSelected()) {
            this.holder.leftImageView.setSelected(false);
            // Prepending ";" makes each id match only as a whole. For example, removing 3 from
            // "3;13;" searches ";3;13;" for ";3;", which gives ";13;", and substring(1) leaves
            // "13;". Nothing changes if the string is empty or the id is absent.
            if (!(TextUtils.isEmpty(this.adapter.selectedIds) || !(";" + this.adapter.selectedIds).contains(";" + this.position + ";"))) {
                this.adapter.selectedIds = (";" + this.adapter.selectedIds).replace(";" + this.position + ";", ";").substring(1);
                this.adapter.selectedUsers.remove(this.user);
                Logger.log(new StringBuilder(String.valueOf(this.adapter.selectedIds)).append("-lsx+").append(this.adapter.selectedUsers.size()).toString());
            }
        } else {
            this.holder.leftImageView.setSelected(true);
            // Appending relies on the existing string already ending with ";".
            if (!TextUtils.isEmpty(this.adapter.selectedIds)) {
                this.adapter.selectedIds = new StringBuilder(String.valueOf(this.adapter.selectedIds)).append(this.position).append(";").toString();
                this.adapter.selectedUsers.add(this.user);
                Logger.log(new StringBuilder(String.valueOf(this.adapter.selectedIds)).append("-lsx+").append(this.adapter.selectedUsers.size()).toString());
                return;
            }
            // An empty string means nothing is selected yet, so the user list is started fresh
            // here.
            this.adapter.selectedIds = new StringBuilder(String.valueOf(this.position)).append(";").toString();
            this.adapter.selectedUsers = new ArrayList<>();
            this.adapter.selectedUsers.add(this.user);
            Logger.log(new StringBuilder(String.valueOf(this.adapter.selectedIds)).append("-lsx+").append(this.adapter.selectedUsers.size()).toString());
        }
    }
}
