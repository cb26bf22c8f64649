/*
 * Handles pull-to-refresh on the posts list: pulling down resets firstPage and reloads, pulling up
 * loads the next page only while lastId equals pageNumber. The role is read from the "MyLifeRole"
 * intent extra each time; "me" loads with an empty id and "other" with userBean's hhpid.
 */
package cn.galnerel.happyhelp.activity;

import android.os.Handler;
import android.text.TextUtils;

import com.fct.android.util.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class MyLifeRefreshListener implements OnRefreshListener2 {

	final MyLifeActivity activity;

	MyLifeRefreshListener(MyLifeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		activity.firstPage = true;
		String myLifeRole = activity.getIntent().getStringExtra("MyLifeRole");
		// Any other or missing role starts no load.
		if (!TextUtils.isEmpty(myLifeRole) && myLifeRole.equals("me")) {
			activity.loadDynamic("");
		} else if (!TextUtils.isEmpty(myLifeRole) && myLifeRole.equals("other")) {
			activity.loadDynamic(activity.userBean.getHhpid());
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		activity.firstPage = false;
		// firstPage is cleared before this check so the callback appends rather than replaces;
		// when lastId differs, e.g. 0 against a pageNumber of 1, the indicator closes after 300 ms
		// with a no-more-data toast.
		if (activity.lastId == activity.pageNumber) {
			String myLifeRole = activity.getIntent().getStringExtra("MyLifeRole");
			if (!TextUtils.isEmpty(myLifeRole) && myLifeRole.equals("me")) {
				activity.loadDynamic("");
			} else if (!TextUtils.isEmpty(myLifeRole) && myLifeRole.equals("other")) {
				activity.loadDynamic(activity.userBean.getHhpid());
			}
		} else {
			new Handler().postDelayed(new MyLifeRefreshCompleteTask(this), 300);
			ToastUtil.showNoMoreData(activity.context);
		}
	}
}
