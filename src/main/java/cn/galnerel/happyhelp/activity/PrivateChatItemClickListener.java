/*
 * Starts ChatActivity in single-chat mode for the tapped row. It passes the partner's nick name
 * and avatar URLs, the hhpid as account, both level numbers as strings and the isreject value as
 * status.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the ChatActivity for the clicked private-chat row.
 */
class PrivateChatItemClickListener implements AdapterView.OnItemClickListener {

    final PrivateChatListActivity activity;

    PrivateChatItemClickListener(PrivateChatListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity.context, ChatActivity.class);
        intent.putExtra("chatType", "chatSingle");
        // List positions are one ahead of chatList, so the row at position 1 reads
        // chatList.get(0).
        intent.putExtra("name", activity.chatList.get(position - 1).getNickName());
        intent.putExtra("avatarHeadUrl", activity.chatList.get(position - 1).getAvatarHeadImg());
        intent.putExtra("avatarHaloUrl", activity.chatList.get(position - 1).getAvatarCircle());
        intent.putExtra("account", activity.chatList.get(position - 1).getHhpid());
        // Appending to a StringBuilder turns the level into text, for example 5 becomes "5", so
        // the extra is stored as a String.
        intent.putExtra("avatarBiglevel",
                new StringBuilder().append(activity.chatList.get(position - 1).getUserLevel()).toString());
        intent.putExtra("avatarSmalllevel",
                new StringBuilder().append(activity.chatList.get(position - 1).getUserSLevel()).toString());
        intent.putExtra("status", activity.chatList.get(position - 1).getIsreject());
        // CLEAR_TOP reuses an existing ChatActivity in the task by closing the activities above it
        // instead of stacking another.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
