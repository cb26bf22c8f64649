// Stand-in for PullToRefreshQQListView (kept with the PullToRefresh library): pull down / up around a QQListView.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PullToRefreshQQListView extends PullToRefreshBase<QQListView> {

    public PullToRefreshQQListView(Context context) {
        super(context);
    }

    public PullToRefreshQQListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected QQListView createRefreshableView(Context context, AttributeSet attrs) {
        QQListView list = new QQListView(context, attrs);
        // The list's leading (empty) row: rows count from 1, as the item and button listeners expect.
        list.addHeaderView(new FrameLayout(context), null, false);
        return list;
    }
}
