/*
 * Stops the refresh indicator on FriendDynamicFragment's pull-to-refresh list when run.
 */
package cn.galnerel.happyhelp.fragment;

class FriendDynamicRefreshCompleteRunnable implements Runnable {
  final FriendDynamicFragment fragment;

  FriendDynamicRefreshCompleteRunnable(FriendDynamicFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    fragment.refreshListView.onRefreshComplete();
  }
}
