/*
 * Lists mailbox messages in a pull-to-refresh list, fetching them page by page from the server
 * with the user's token and id. initData creates the list and adapter, adds two listener objects
 * to NewsBoxActivity's shared request queue under keys 41 and 42, and requests the first page at
 * once. The refresh listener and response callback are given this fragment and work through its
 * paging and loading fields.
 */
package cn.galnerel.happyhelp.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import cn.galnerel.happyhelp.HHBaseFragment;
import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.activity.NewsBoxActivity;
import cn.galnerel.happyhelp.adapter.NewsBoxAdapter;
import cn.galnerel.happyhelp.bean.NewsBoxBean;
import cn.galnerel.happyhelp.net2.RequestParamsBuilder;

import com.fct.android.util.Logger;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class NewsBoxFragment extends HHBaseFragment {

	ImageView  noDataView;
	PullToRefreshListView refreshListView;
	private ListView listView;
	NewsBoxAdapter newsAdapter;
	ArrayList<NewsBoxBean> newsList;
	String lastMinId;
	/**
	 * Set only when the host is a NewsBoxActivity. If that host does not implement
	 * EmptyStateListener, the cast throws, the stack trace is printed and the field stays null.
	 */
	EmptyStateListener newsBoxListener;
	boolean isFirstPage = true;
	int pageIndex = 0;
	int selectedIndex = -1;
	boolean isLoading = false;
	@Override
	public void onAttach(Activity activity) {
		if (activity instanceof NewsBoxActivity) {
			try {
				newsBoxListener = (EmptyStateListener) activity;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.hh_news_box_list_layout, container,
				false);
	}

	@Override
	protected void initViews() {
		noDataView = (ImageView) getView().findViewById(R.id.news_box_imavNoDataView);
		refreshListView = (PullToRefreshListView) getView().findViewById(
				R.id.hh_news_box_list_rf_listview);
		listView = refreshListView.getRefreshableView();
	}

	@Override
	protected void initData() {
		newsList = new ArrayList<>();
		newsAdapter = new NewsBoxAdapter(context);
		listView.setAdapter(newsAdapter);
		// requestQueue is a static field of NewsBoxActivity, so these registrations belong to the
		// activity class, not to this fragment. Each call to initData adds another pair.
		NewsBoxActivity.requestQueue.addListener(41, new NewsBoxEventListener(this));
		NewsBoxActivity.requestQueue.addListener(42, new NewsBoxAllReadListener(this));
		requestNewsList();
	}

	@Override
	protected void initListeners() {
		refreshListView.setOnRefreshListener(new NewsBoxRefreshListener(this));
		listView.setOnScrollListener(new com.nostra13.universalimageloader.core.listener.PauseOnScrollListener(imageLoader, false, true));
	}
	

	public void requestNewsList() {
		final RequestParamsBuilder params = new RequestParamsBuilder();
		// lastMinId is sent as min only after the first page. The token and hhpid are sent on
		// every request.
		if (!isFirstPage) {
			params.addParam("min", lastMinId);
		}
		String hhptoken = settings.getHhpToken();
		String hhpid = settings.getHhpId();
		params.addParam("hhptoken", hhptoken);
		params.addParam("hhpid", hhpid);
		Logger.info("NewsBoxFragment", "https://api.example/index.php?m=app&c=user_mail&a=user_mail_list");
		httpClient.post(context, "https://api.example/index.php?m=app&c=user_mail&a=user_mail_list", params.getParams(), new NewsBoxResponseCallback(this,context, true));
	}
	

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("NewsBoxFragment");
    }
    
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("NewsBoxFragment");
    }
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Runs super first, then fetches again only when the list exists and is empty. Before
		// initData the list is null, so nothing is requested.
		if(!hidden&&newsList!=null&&newsList.isEmpty()){
			requestNewsList();
		}
	}
}
