/*
 * Shows the coin history as a pull-to-refresh expandable list. initData posts the first network
 * load 300 ms later. loadCoinDetails sends the token to gold_list and, after the first load, also
 * sends minTime as "min"; CoinDetailLoadCallback handles the reply. When the page becomes visible
 * with no groups, it reloads from the network, or from the database cache when offline.
 */
package cn.galnerel.happyhelp.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import cn.galnerel.happyhelp.HHBaseFragment;
import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.adapter.CoinDetailAdapter;
import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.bean.CacheBean;
import cn.galnerel.happyhelp.bean.CoinDetailFatherBean;
import cn.galnerel.happyhelp.db.DBUtil;
import cn.galnerel.happyhelp.net2.RequestParamsBuilder;
import cn.galnerel.happyhelp.util.NetworkUtil;

import com.fct.android.util.Logger;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.loopj.android.http.AsyncHttpClient;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 金币明细
 * 
 */
public class CoinDetailFragment extends HHBaseFragment {

	PullToRefreshExpandableListView refreshLayout;
	ExpandableListView listView;
	ImageView emptyView;

	CoinDetailAdapter expandAdapter;
	ArrayList<CoinDetailFatherBean> groups;

	/**
	 * Sent as the "min" parameter only once firstLoad is false.
	 */
	String minTime;

	public boolean firstLoad = true;
	int loadedCount = 0;

	int expandedIndex = -1;

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated without a parent, which is why the InflateParams lint is
		// suppressed.
		View view = inflater.inflate(R.layout.hh_coin_detail_layout, null,
				false);
		return view;
	}

	@Override
	protected void initViews() {
		emptyView = (ImageView) getView().findViewById(R.id.imavNoDataView);
		refreshLayout = (PullToRefreshExpandableListView) getView()
				.findViewById(R.id.hh_coinDetail_expLv);
		listView = refreshLayout.getRefreshableView();
	}

	@Override
	protected void initData() {
		groups = new ArrayList<CoinDetailFatherBean>();
		expandAdapter = new CoinDetailAdapter(context);
		listView.setAdapter(expandAdapter);
		// The Handler binds to the calling thread's looper, so the load task runs there after 300
		// ms.
		new Handler().postDelayed(new CoinDetailLoadTask(this), 300);

	}

	@Override
	protected void initListeners() {
		listView.setOnGroupClickListener(new CoinDetailGroupClickListener(this));
		// 下拉刷新
		refreshLayout.setOnRefreshListener(new CoinDetailRefreshListener(this));
		// Image loading pauses only during flings, not during ordinary scrolling (pauseOnScroll
		// false, pauseOnFling true).
		listView.setOnScrollListener(new com.nostra13.universalimageloader.core.listener.PauseOnScrollListener(
				imageLoader, false, true));

	}

	public void loadCoinDetails() {
		RequestParamsBuilder builder = new RequestParamsBuilder();
		if (!firstLoad) {
			builder.addParam("min", minTime);
		}
		builder.addParam("hhptoken", settings.getToken());

		String formatUrl = AsyncHttpClient.getUrlWithQueryString(
				"http://api.example/index.php?m=app&c=experience&a=gold_list",
				builder.getParams());

		Logger.info("CoinDetailFragment", formatUrl);

		httpClient.post(context,
				"http://api.example/index.php?m=app&c=experience&a=gold_list",
				builder.getParams(), new CoinDetailLoadCallback(this, context,
						true));
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("CoinDetailFragment");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("CoinDetailFragment");
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		Logger.debug("CoinDetailFragment", "onHiddenChanged:" + hidden);
		// The reload happens only when the page is shown and the list is empty. Before initData,
		// groups is null, so nothing loads.
		if (!hidden&&groups != null && groups.isEmpty()) {
			if (!NetworkUtil.isNetworkAvailable(context)) {
				loadCachedDetails();
			} else {
				loadCoinDetails();
			}

		}
		super.onHiddenChanged(hidden);
	}

	final void delayedRefresh() {
		// CoinDetailRefreshCompleteTask runs on this thread's looper after 300 ms.
		new Handler().postDelayed(new CoinDetailRefreshCompleteTask(this), 300);
	}

	/**
	 * Three cases end on the no-data image: no cache row, JSON that fails to parse, or a parsed
	 * list that is null or empty. groups is replaced by the cached list.
	 */
	public void loadCachedDetails() {
		BaseDataBean<BaseDataListBean<CoinDetailFatherBean>> mBean;
		CacheBean bean = DBUtil.getCoinDetailList(context);
		if (bean != null) {
			String json = bean.getContent();
			try {
				mBean = new Gson().fromJson(json,
						new CoinDetailTypeToken2(this)
								.getType());
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
				mBean = null;
			}
			// 缓存内容无法解析时按无数据处理
			if (mBean == null) {
				showImage(emptyView, true, R.drawable.t_no_data);
				return;
			}
			groups = mBean.getInfo().getList();
			if (groups == null || groups.isEmpty()) {
				showImage(emptyView, true, R.drawable.t_no_data);
			} else {
				expandAdapter.setGroups(groups);
			}
			int size = groups == null ? 0 : groups.size();
			Logger.debug("CoinDetailFragment", size + "");
			// Every group is expanded so all cached entries are visible without tapping.
			for (int i = 0; i < size; i++) {
				listView.expandGroup(i);
			}

		} else {
			showImage(emptyView, true, R.drawable.t_no_data);
		}
	}
}
