/*
 * Maps pull gestures on CommentDataOneselfFragment to requests. isFirstPage is set first because
 * the callback reads it to choose between replacing and appending.
 */
package cn.galnerel.happyhelp.fragment;

import android.os.Handler;

import com.fct.android.util.TipToast;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CommentDataOneselfRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    final CommentDataOneselfFragment fragment;

    CommentDataOneselfRefreshListener(CommentDataOneselfFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        this.fragment.isFirstPage = true;
        this.fragment.requestData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        this.fragment.isFirstPage = false;
        // More data is requested only when the fragment's role equals the lastPosition stored from
        // the previous response.
        if (this.fragment.role == this.fragment.lastPosition) {
            this.fragment.requestData();
            return;
        }
        // No request means no callback, so this task ends the indicator 300 ms later.
        new Handler().postDelayed(new CommentDataOneselfRefreshCompleteTask(this), 300);
        TipToast.showNoMoreData(this.fragment.context);
    }
}
