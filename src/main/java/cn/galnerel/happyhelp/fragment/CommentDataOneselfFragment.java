/*
 * Lists comments of type 1 from the comments endpoint in an expandable pull-to-refresh list, and
 * CommentDataOneselfGroupClickListener handles taps on its group rows. Whose comments are fetched
 * comes from the host activity's intent: the commentDataRole extra selects either the signed-in
 * user or a userId extra as hhpid. onAttach keeps the activity as a CommentCountListener when it
 * is a CommentDataActivity. As in the sibling fragments, showing the fragment with an empty group
 * list fetches again, and hiding it stops audio and calls refreshAdapter to reset the play states.
 */
package cn.galnerel.happyhelp.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import cn.galnerel.happyhelp.HHBaseFragment;
import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.activity.CommentDataActivity;
import cn.galnerel.happyhelp.adapter.OwnCommentAdapter;
import cn.galnerel.happyhelp.bean.AudioStatus;
import cn.galnerel.happyhelp.bean.CommentDataGroupBean;
import cn.galnerel.happyhelp.net2.RequestParamsBuilder;

import com.fct.android.util.Logger;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.loopj.android.http.AsyncHttpClient;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Map;

public class CommentDataOneselfFragment extends HHBaseFragment {
	/**
	 * Set only in onAttach, and only when the host is a CommentDataActivity. It stays null for any
	 * other activity or when the cast throws.
	 */
	CommentCountListener activityCallback;
	
	private final String tag = "CommentDataOneselfFragment";
	PullToRefreshExpandableListView refreshListView;
	ExpandableListView expandableListView;
	ImageView noDataImage;

	OwnCommentAdapter adapter;
	
	ArrayList<CommentDataGroupBean> groupBeans;
	String minValue;
	boolean isFirstPage = true;
	int role=0;
	int lastPosition=-1;
	int selectedPosition=-1;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if(activity instanceof CommentDataActivity){
			try {
				// A CommentDataActivity that does not implement CommentCountListener throws
				// ClassCastException here. The catch logs it and the field stays null.
				activityCallback = (CommentCountListener) activity;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.hh_comment_data_oneself, null);
		return contentView;
	}
	
	@Override
	protected void initViews() {
		noDataImage = (ImageView) getView().findViewById(R.id.oneselfElv_imavNoDataView);
		refreshListView = (PullToRefreshExpandableListView) getView().findViewById(R.id.hh_comment_data_oneselfElv);
		expandableListView = refreshListView.getRefreshableView();
		
		
	}

	@Override
	protected void initData() {
		groupBeans = new ArrayList<CommentDataGroupBean>();
		adapter = new OwnCommentAdapter(context);
		// The request is sent before the adapter is attached below. Its reply arrives
		// asynchronously, so setAdapter has already run by the time the reply is handled.
		requestData();
		// A null divider and null group indicator remove the default separator lines and expand
		// arrows. The transparent selector removes the pressed highlight.
		expandableListView.setDivider(null);
		expandableListView.setGroupIndicator(null);
		expandableListView.setSelector(context.getResources().getDrawable(android.R.color.transparent));
		expandableListView.setAdapter(adapter);
	}

	@Override
	protected void initListeners() {
		expandableListView.setOnGroupClickListener(new CommentDataOneselfGroupClickListener(this));
		refreshListView.setOnRefreshListener(new CommentDataOneselfRefreshListener(this));
		expandableListView.setOnScrollListener(new PauseOnScrollListener(imageLoader, false, true));
	}
	
	
	
	
	
	final void requestData(){
		RequestParamsBuilder paramsBuilder = new RequestParamsBuilder();
		paramsBuilder.addParam("hhptoken", settings.getToken());
		paramsBuilder.addParam("type", "1");
		// This local String shadows the int field role. Examples: personalCenter sends the
		// signed-in user's id, personalInfo sends the intent's userId extra, and a missing or
		// other value sends no hhpid.
		String role = getActivity().getIntent().getStringExtra("commentDataRole");
		if(!TextUtils.isEmpty(role) && role.equals("personalCenter")){
			paramsBuilder.addParam("hhpid", settings.getUserId());
		}else if(!TextUtils.isEmpty(role) && role.equals("personalInfo")){
			String userId = getActivity().getIntent().getStringExtra("userId");
			paramsBuilder.addParam("hhpid",userId);
		}
		if(!isFirstPage){
			paramsBuilder.addParam("min", minValue);
		}
		Logger.info(tag, AsyncHttpClient.getUrlWithQueryString("http://api.example/index.php?m=app&c=comments&a=comments_list", paramsBuilder.getParams()));
		httpClient.post(context, "http://api.example/index.php?m=app&c=comments&a=comments_list", paramsBuilder.getParams(), new CommentDataOneselfCallback(this, context, true));
	}
	
	
	
	
	/**
	 * 友盟统计分析自带方法
	 */
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("CommentDataOneselfFragment");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("CommentDataOneselfFragment");
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if(!hidden){
			if(groupBeans!=null&&groupBeans.isEmpty()){
				requestData();
			}
		}
		if(hidden){
			dataManager.stopAudio();
			refreshAdapter();
		}
	}
	public void refreshAdapter(){
		// This adapter exposes its play states through getAudioStatuses rather than
		// getAudioStatusMap. A null or empty map skips both the reset and the redraw.
		Map<String, AudioStatus> map = adapter.getAudioStatuses();
		if(null != map && !map.isEmpty()){
			dataManager.resetAudioStatus(map);
			adapter.notifyDataSetChanged();
		}
	}
}
