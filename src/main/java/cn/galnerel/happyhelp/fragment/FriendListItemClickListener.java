/*
 * Opens a single chat with the followed user tapped in FriendListFragment's list. The user's name,
 * account, avatar, halo URL, reject status and both levels are passed as extras.
 */
package cn.galnerel.happyhelp.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.galnerel.happyhelp.activity.ChatActivity;
import cn.galnerel.happyhelp.bean.FocusUserBean;

class FriendListItemClickListener implements AdapterView.OnItemClickListener
{
  final FriendListFragment fragment;

  FriendListItemClickListener(FriendListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    Intent intent = new Intent(fragment.context, ChatActivity.class);
    intent.putExtra("chatType", "chatSingle");
    // The position is shifted by one, so list position 1 maps to focusUsers index 0; this needs
    // one row to sit before the data rows.
    intent.putExtra("name", fragment.focusUsers.get(position - 1).getName());
    intent.putExtra("account", fragment.focusUsers.get(position - 1).getHhpid());
    intent.putExtra("avatarHeadUrl", fragment.focusUsers.get(position - 1).getHeadimg());
    intent.putExtra("avatarHaloUrl", fragment.focusUsers.get(position - 1).getAvatar_circle());
    intent.putExtra("status", fragment.focusUsers.get(position - 1).getIs_reject());
    // Both levels are turned into strings by concatenating them with an empty string.
    intent.putExtra("avatarBiglevel", fragment.focusUsers.get(position - 1).getLevel() + "");
    intent.putExtra("avatarSmalllevel", fragment.focusUsers.get(position - 1).getSlevel() + "");
    intent.setFlags(67108864);
    fragment.startActivity(intent);
  }
}
