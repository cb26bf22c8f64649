/*
 * Reloads FriendDynamicFragment from the top when the "refreshDynamicPage" broadcast arrives, and
 * ignores any other action.
 */
package cn.galnerel.happyhelp.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DynamicPageRefreshReceiver extends BroadcastReceiver {
  final FriendDynamicFragment fragment;

  DynamicPageRefreshReceiver(FriendDynamicFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    if("refreshDynamicPage".equals(intent.getAction())) {
      // With needsRefresh set, FriendDynamicListCallback replaces the list and caches the response
      // instead of appending a page.
      this.fragment.needsRefresh = true;
      fragment.listView.setSelection(0);
      fragment.requestData();
    }

  }
}
