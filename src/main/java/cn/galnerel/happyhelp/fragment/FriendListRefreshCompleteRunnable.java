/*
 * Stops the refresh indicator on FriendListFragment's pull-to-refresh list when run.
 */
package cn.galnerel.happyhelp.fragment;

class FriendListRefreshCompleteRunnable implements Runnable {
  final FriendListFragment fragment;

  FriendListRefreshCompleteRunnable(FriendListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    fragment.refreshListView.onRefreshComplete();
  }
}
