/*
 * Shows the self-description of a professional room and a pull-to-refresh list of its comments.
 * The description and room id come from the MAJOR_DESCRIPT and ROOM_ID intent extras. Comments are
 * loaded from the server by loadComments and handled by MajorDetailCallback. Later pages are
 * requested with minId once firstPage is false, a paging state shared with
 * MajorDetailRefreshListener. On every resume, the voice playback states the adapter holds are
 * passed to dataManager and the list is redrawn.
 */
package cn.galnerel.happyhelp.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galnerel.happyhelp.HHBaseActivity;
import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.adapter.MajorDetailAdapter;
import cn.galnerel.happyhelp.bean.AudioStatus;
import cn.galnerel.happyhelp.bean.EvaluateBean;
import cn.galnerel.happyhelp.net2.RequestParamsBuilder;

import com.fct.android.util.Logger;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Map;

public class MajorDetailActivity extends HHBaseActivity {

	private RelativeLayout rootLayout;

	private ImageView closeButton;
	private TextView descriptText;
	PullToRefreshListView commentRefreshList;
	private ListView commentListView;
	MajorDetailAdapter commentAdapter;
	ArrayList<EvaluateBean> commentList;
	private String roomId;
	/**
	 * Sent as the min parameter only when firstPage is false, so it must be set before the second
	 * page is requested.
	 */
	String minId;
	TextView noCommentText;

	boolean firstPage = true;
	int pageIndex = 0;
	int lastPageIndex = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Android requires requestWindowFeature before any content is set, so this call has to
		// come before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.hh_major_detail_layout);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initViews() {
		rootLayout = (RelativeLayout) findViewById(R.id.major_detail_rootView);
		closeButton = (ImageView) findViewById(R.id.hh_majorDetail_closeBtn);
		descriptText = (TextView) findViewById(R.id.hh_majorDetail_descriptTv);
		noCommentText = (TextView) findViewById(R.id.hh_major_detail_no_commentTv);
		commentRefreshList = (PullToRefreshListView) findViewById(R.id.hh_evaluateRefreshLv);
		commentListView = commentRefreshList.getRefreshableView();
	}

	@Override
	protected void initData() {
		watchKeyboard(rootLayout);
		setBackgroundRes(rootLayout, R.drawable.hh_content_more);

		String descript = getIntent().getStringExtra("MAJOR_DESCRIPT");
		// roomId must be read here, before loadComments, because every comment request sends it as
		// roomid.
		roomId = getIntent().getStringExtra("ROOM_ID");
		if (!TextUtils.isEmpty(descript)) {
			descriptText.setText(descript);
		} else {
			// An empty or missing description extra shows the fixed placeholder text instead.
			descriptText.setText("暂无自述");
		}

		commentList = new ArrayList<EvaluateBean>();
		commentAdapter = new MajorDetailAdapter(context);
		// The first request is made with firstPage still true, so it carries no min parameter.
		loadComments();
		commentListView.setAdapter(commentAdapter);
	}

	@Override
	protected void initListeners() {
		closeButton.setOnClickListener(new CloseClickListener2(this));
		commentRefreshList.setOnRefreshListener(new MajorDetailRefreshListener(this));
		// With pauseOnScroll false and pauseOnFling true, image loading keeps running during
		// normal scrolling and pauses only during a fling.
		commentListView.setOnScrollListener(new PauseOnScrollListener(imageLoader, false, true));
	}

	@Override
	public void onClick(View v) {
		// not to use
	}

	/**
	 * 获取评论列表
	 */
	final void loadComments() {
		RequestParamsBuilder params = new RequestParamsBuilder();
		// Paging rule: the first page omits min, and later pages continue after minId.
		if (!firstPage) {
			params.addParam("min", minId);
		}
		params.addParam("hhptoken", settings.getToken());
		params.addParam("roomid", roomId);
		Logger.info(MajorDetailActivity.class.getSimpleName(), "http://api.example/index.php?m=app&c=comments&a=profer_comments_list");
		httpClient.post(context, "http://api.example/index.php?m=app&c=comments&a=profer_comments_list", params.getParams(), new MajorDetailCallback(this, context, true));
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(MajorDetailActivity.class.getSimpleName());
		// Runs on every resume so that playback states changed while the screen was away are shown
		// again.
		applyAudioStatus();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(MajorDetailActivity.class.getSimpleName());
	}

	@Override
	protected void onDestroy() {
		recycleView(rootLayout);
		commentListView.setAdapter(null);
		super.onDestroy();
	}

	/**
	 * 应用语音状态
	 */
	public void applyAudioStatus() {
		Map<String, AudioStatus> audioStatus = commentAdapter.getAudioStatuses();
		// A null or empty status map skips both the dataManager update and the list redraw.
		if (audioStatus == null || audioStatus.isEmpty()) {
			return;
		}
		dataManager.updateAudioStatus(audioStatus);
		commentAdapter.notifyDataSetChanged();
	}

}
