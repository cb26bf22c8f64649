/*
 * Applies the news box list response to NewsBoxFragment. A status "1" body stores isover and min
 * for paging, then replaces the adapter items on a first-page load or appends them otherwise.
 * Other statuses show the server message, and empty or unparseable bodies show a data-error toast.
 * After success or failure, a first-page load shows or hides the mailbox no-data image depending
 * on newsList. onFinish stops the pull-to-refresh animation.
 */
package cn.galnerel.happyhelp.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.bean.NewsBoxBean;
import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.CustomToast;

import com.fct.android.util.Logger;
import com.fct.android.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

class NewsBoxResponseCallback extends BaseResponseHandler {

	final NewsBoxFragment owner;

	NewsBoxResponseCallback(NewsBoxFragment owner, Context context,
			boolean autoLogin) {
		super(context, autoLogin);
		this.owner = owner;
	}

	@Override
	public void success(String response) {
		Logger.info("NewsBoxFragment", response);
		BaseDataBean<BaseDataListBean<NewsBoxBean>> bean = null;
		if (!TextUtils.isEmpty(response)) {
			Gson gson = new Gson();
			try {
				// A JsonSyntaxException is only printed, so bean stays null and the data-error
				// toast follows.
				bean = gson.fromJson(response, new NewsBoxResponseType(this)
						.getType());
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			}
			if (bean == null) {
				ToastUtil.showDataError(owner.context);
			} else {
				if ("1".equals(bean.getStatus())) {
					// NewsBoxRefreshListener compares selectedIndex with pageIndex before
					// requesting another page.
					owner.selectedIndex = bean.getInfo().getIsover();
					owner.lastMinId = bean.getInfo().getMin();
					if (owner.isFirstPage) {
						owner.newsList = bean.getInfo().getList();
						owner.newsAdapter.setItems(owner.newsList);
						// showEmpty fires only while isLoading is set and the server sent a
						// non-null empty list. A null list skips it, though the no-data image
						// below still appears.
						if (owner.isLoading && owner.newsList != null
								&& owner.newsList.isEmpty()) {
							owner.newsBoxListener.showEmpty();
						}
					} else {
						owner.newsAdapter.addItems(bean.getInfo().getList());
					}
				} else {
					CustomToast.show(owner.context, bean.getMessage(), false);
				}
			}
		} else {
			ToastUtil.showDataError(owner.context);
		}
		// newsList changes only on a status "1" first page, so after an error the image reflects
		// the previous contents.
		if (owner.isFirstPage) {
			if (owner.newsList == null || owner.newsList.isEmpty()) {
				owner.noDataView.setVisibility(View.VISIBLE);
				owner.showImage(owner.noDataView, true,
						R.drawable.mailbox_no_data);
			} else {
				owner.showImage(owner.noDataView, false,
						R.drawable.mailbox_no_data);
			}
		}
	}

	@Override
	public void onFinish() {
		owner.refreshListView.onRefreshComplete();
		super.onFinish();
	}

	@Override
	public void failure(Throwable error, String content) {
		Logger.error("NewsBoxFragment", error.getMessage());
		if (!NetworkUtil.isNetworkAvailable(owner.context)) {
			ToastUtil.showNoNetwork(owner.context);
		} else {
			ToastUtil.showRequestFailed(owner.context);
		}
		// Mirrors the success path's empty check so a failed first load with no news shows the
		// no-data image.
		if (owner.isFirstPage) {
			if (owner.newsList == null || owner.newsList.isEmpty()) {
				owner.showImage(owner.noDataView, true,
						R.drawable.mailbox_no_data);
			} else {
				owner.showImage(owner.noDataView, false,
						R.drawable.mailbox_no_data);
			}
		}
	}

}
