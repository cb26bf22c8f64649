/*
 * Pull-to-refresh callbacks for the suggestion list. Pulling down sets firstPage so the loaded
 * list replaces the old one. Pulling up clears firstPage so results are appended, and it loads
 * only when currentIndex equals pageIndex.
 */
package cn.galnerel.happyhelp.fragment;

import android.os.Handler;

import com.fct.android.util.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    PullRefreshListener(SuggustFragment f) {
		this.f = f;
	}



	final SuggustFragment f;

	@Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		f.firstPage = true;
		f.loadSuggestionList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
    	f.firstPage = false;
    	if(f.currentIndex == f.pageIndex) {
    		f.loadSuggestionList();
    	} else {
    		// When there is nothing more to load, the refresh indicator closes after 300 ms and a
    		// no-more-data toast is shown.
    		new Handler().postDelayed(new RefreshCompleteTask(this), 300);
    		ToastUtil.showNoMoreData(f.activity);
    	}
    }
}
