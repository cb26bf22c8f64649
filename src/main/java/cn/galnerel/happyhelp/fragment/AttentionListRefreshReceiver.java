/*
 * Reloads FriendListFragment from the top when the "refreshAttentionListPage" broadcast arrives,
 * and ignores any other action.
 */
package cn.galnerel.happyhelp.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class AttentionListRefreshReceiver extends BroadcastReceiver {
  final FriendListFragment fragment;

  AttentionListRefreshReceiver(FriendListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    if("refreshAttentionListPage".equals(intent.getAction())) {
      // With initialLoad set, FriendListCallback replaces the adapter items and the database copy
      // instead of appending a page.
      this.fragment.initialLoad = true;
      fragment.listView.setSelection(0);
      fragment.requestFriendList();
    }

  }
}
