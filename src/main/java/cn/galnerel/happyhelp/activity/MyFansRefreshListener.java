/*
 * Drives pull-to-refresh paging for MyFansActivity's fans list. Pull-down marks the request as the
 * first page and reloads; pull-up asks for the next page only when pageIndex equals selectedIndex,
 * otherwise it reports no more data. Whenever no request is sent, scheduleRefresh is called
 * together with a toast.
 */
package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.util.NetworkUtil;

import com.fct.android.util.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 刷新事件监听
 */
class MyFansRefreshListener implements PullToRefreshBase.OnRefreshListener2
{
    final MyFansActivity activity;

    MyFansRefreshListener(MyFansActivity myFansActivity)
    {
        this.activity = myFansActivity;
    }

    public void onPullDownToRefresh(PullToRefreshBase refreshView)
    {
        if (!NetworkUtil.isNetworkAvailable(this.activity.context))
        {
            this.activity.scheduleRefresh();
            ToastUtil.showNoNetwork(this.activity.context);
        }
        else
        {
            this.activity.isFirstPage = true;
            this.activity.requestFansList();
        }
    }

    public void onPullUpToRefresh(PullToRefreshBase refreshView)
    {
        if (!NetworkUtil.isNetworkAvailable(this.activity.context))
        {
            this.activity.scheduleRefresh();
            ToastUtil.showNoNetwork(this.activity.context);
        }
        else
        {
            this.activity.isFirstPage = false;
            // Example: pageIndex 2 and selectedIndex 2 send a request; pageIndex 2 and
            // selectedIndex 1 show the no-more-data toast instead.
            if (this.activity.pageIndex == this.activity.selectedIndex)
            {
                this.activity.requestFansList();
            }
            else
            {
                this.activity.scheduleRefresh();
                ToastUtil.showNoMoreData(this.activity.context);
            }
        }
    }
}
