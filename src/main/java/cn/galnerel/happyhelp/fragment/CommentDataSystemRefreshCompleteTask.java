/*
 * Posted by CommentDataSystemRefreshListener to stop the refresh indicator when no request
 * follows.
 */
package cn.galnerel.happyhelp.fragment;

class CommentDataSystemRefreshCompleteTask implements Runnable {
    final CommentDataSystemRefreshListener listener;

    CommentDataSystemRefreshCompleteTask(CommentDataSystemRefreshListener listener2) {
        this.listener = listener2;
    }

    @Override
    public void run() {
        this.listener.fragment.refreshListView.onRefreshComplete();
    }
}
