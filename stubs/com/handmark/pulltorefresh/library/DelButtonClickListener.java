// Stand-in for DelButtonClickListener (kept with the PullToRefresh library): the row buttons of a QQListView, by row position.
package com.handmark.pulltorefresh.library;

public interface DelButtonClickListener {
    void deleteClickListener(int position);

    void reportClickListener(int position);

    void shareClickListener(int position);
}
