/*
 * Lists comments of type 0 from the same comments endpoint as CommentDataOneselfFragment, shown in
 * a flat pull-to-refresh list backed by SystemCommentAdapter. requestData builds hhptoken, an
 * optional hhpid chosen by the intent's commentDataRole extra, the type, and the min cursor after
 * the first page. It then posts them with CommentDataSystemCallback. The list is fetched again
 * whenever the fragment is shown while empty. Unlike its siblings, it does no audio handling when
 * hidden.
 */
package cn.galnerel.happyhelp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import cn.galnerel.happyhelp.HHBaseFragment;
import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.adapter.SystemCommentAdapter;
import cn.galnerel.happyhelp.bean.CommentDataGroupBean;
import cn.galnerel.happyhelp.net2.RequestParamsBuilder;

import com.fct.android.util.Logger;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.AsyncHttpClient;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class CommentDataSystemFragment extends HHBaseFragment {
	PullToRefreshListView refreshListView;
	private ListView listView;
	ImageView noDataImage;
	
	private final String tag = "CommentDataSystemFragment";
	
	SystemCommentAdapter adapter;
	
	ArrayList<CommentDataGroupBean> beans;
	String minValue;
	boolean isFirstPage = true;
	int pageIndex = 0;
	int lastPosition=-1;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.hh_comment_data_system, null);
		return contentView;
	}

	@Override
	protected void initViews() {
		noDataImage = (ImageView) getView().findViewById(R.id.systemLv_imavNoDataView);
		refreshListView = (PullToRefreshListView) getView().findViewById(R.id.hh_comment_data_systemLv);
		listView = refreshListView.getRefreshableView();
	}

	@Override
	protected void initData() {
		beans = new ArrayList<CommentDataGroupBean>();
		adapter = new SystemCommentAdapter(context);
		listView.setAdapter(adapter);
		requestData();
	}

	@Override
	protected void initListeners() {
		refreshListView.setOnRefreshListener(new CommentDataSystemRefreshListener(this));
		// Image loads continue during normal scrolls and pause only during flings.
		listView.setOnScrollListener(new PauseOnScrollListener(imageLoader, false, true));
	}
	
	
	
	
	
	final void requestData(){
		RequestParamsBuilder paramsBuilder = new RequestParamsBuilder();
		paramsBuilder.addParam("hhptoken", settings.getToken());
		
		String role = getActivity().getIntent().getStringExtra("commentDataRole");
		// Calling equals on the constant tolerates a null extra: with no commentDataRole, neither
		// branch runs and no hhpid is sent.
		if("personalInfo".equals(role)){
			// Example: for personalInfo the hhpid is the intent's userId extra, and for
			// personalCenter it is the signed-in user's id from settings.
			paramsBuilder.addParam("hhpid", getActivity().getIntent().getStringExtra("userId"));
		}else if("personalCenter".equals(role)){
			paramsBuilder.addParam("hhpid", settings.getUserId());
		}
	
		// Type 0 selects this list on the shared endpoint, while the oneself fragment sends 1.
		paramsBuilder.addParam("type", "0");
		
		if(!isFirstPage){
			paramsBuilder.addParam("min", minValue);
		}
		Logger.info(tag, AsyncHttpClient.getUrlWithQueryString("http://api.example/index.php?m=app&c=comments&a=comments_list", paramsBuilder.getParams()));
		httpClient.post(context, "http://api.example/index.php?m=app&c=comments&a=comments_list", paramsBuilder.getParams(), new CommentDataSystemCallback(this, context, true));
	}
	
	
	
	
	
	/**
	 * 友盟统计分析自带方法
	 */
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("CommentDataSystemFragment");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("CommentDataSystemFragment");
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		// The request is sent before super.onHiddenChanged runs. The null check covers a show that
		// comes before initData has created beans.
		if(!hidden&&beans!=null&&beans.isEmpty()){
			requestData();
		}
		super.onHiddenChanged(hidden);
	}
}
