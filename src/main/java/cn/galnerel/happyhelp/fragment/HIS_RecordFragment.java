package cn.galnerel.happyhelp.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RadioGroup;

import cn.galnerel.happyhelp.HHBaseFragment;
import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.adapter.HistoryRecordAdapter;
import cn.galnerel.happyhelp.bean.AudioStatus;
import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.bean.CacheBean;
import cn.galnerel.happyhelp.bean.HistoryRecordFatherBean;
import cn.galnerel.happyhelp.db.DBUtil;
import cn.galnerel.happyhelp.net2.RequestParamsBuilder;
import cn.galnerel.happyhelp.view.TitleLayout;

import com.fct.android.util.Logger;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.loopj.android.http.AsyncHttpClient;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Map;

/**
 * 历史记录：求助（type 0）与助人（type 1）两类记录，按时间分组
 */
public class HIS_RecordFragment extends HHBaseFragment {

	private static final String RECORD_URL = "http://api.example/index.php?m=app&c=history_event&a=history_record";

	private TitleLayout titleLayout;
	private RadioGroup typeGroup;
	PullToRefreshExpandableListView refreshListView;
	ExpandableListView expandableListView;
	ImageView noDataView;
	HistoryRecordAdapter adapter;
	ArrayList<HistoryRecordFatherBean> records;

	/** "0" 求助，"1" 助人 */
	String recordType = "0";
	/** true 时请求第一页，结果替换列表并缓存 */
	boolean isInitialLoad = true;
	/** info.isover：0 表示还有下一页 */
	int lastPosition = 0;
	int currentPosition = 0;
	/** info.min：下一页的起点 */
	String minCursor;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.hh_his_record_layout, container, false);
	}

	@Override
	protected void initViews() {
		titleLayout = (TitleLayout) getView().findViewById(R.id.hh_record_title_layout);
		typeGroup = (RadioGroup) getView().findViewById(R.id.hh_record_typeRg);
		refreshListView = (PullToRefreshExpandableListView) getView().findViewById(R.id.hh_record_expLv);
		expandableListView = refreshListView.getRefreshableView();
		noDataView = (ImageView) getView().findViewById(R.id.hh_record_noDataIv);
	}

	@Override
	protected void initData() {
		records = new ArrayList<HistoryRecordFatherBean>();
		adapter = new HistoryRecordAdapter(context);
		expandableListView.setAdapter(adapter);
		new Handler().postDelayed(new RecordLoadRunnable(this), 300);
	}

	@Override
	protected void initListeners() {
		titleLayout.setCallback(this);
		typeGroup.setOnCheckedChangeListener(new RecordTypeCheckListener(this));
		refreshListView.setOnRefreshListener(new RecordRefreshListener(this));
		expandableListView.setOnGroupClickListener(new GroupClickBlocker(this));
	}

	/**
	 * 请求历史记录，非首次加载时带上 min 取下一页
	 */
	void requestRecords() {
		RequestParamsBuilder params = new RequestParamsBuilder();
		params.addParam("hhptoken", settings.getUserToken());
		params.addParam("type", recordType);
		if (!isInitialLoad) {
			params.addParam("min", minCursor);
		}
		Logger.info("HIS_RecordFragment", AsyncHttpClient.getUrlWithQueryString(RECORD_URL, params.getParams()));
		httpClient.post(context, RECORD_URL, params.getParams(),
				new RecordHistoryCallback(this, context, isInitialLoad));
	}

	/**
	 * 无网络时显示该类型缓存的第一页
	 */
	void showCachedRecords(String type) {
		BaseDataBean<BaseDataListBean<HistoryRecordFatherBean>> bean = null;
		CacheBean cache = DBUtil.getHistoryRecordList(context, type);
		if (cache != null) {
			try {
				bean = new Gson().fromJson(cache.getContent(),
						new RecordFragmentTypeToken(this).getType());
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			}
		}
		if (bean == null || bean.getInfo() == null || bean.getInfo().getList() == null
				|| bean.getInfo().getList().isEmpty()) {
			showImage(noDataView, true, R.drawable.his_record_no_data);
			return;
		}
		showImage(noDataView, false, R.drawable.his_record_no_data);
		records = bean.getInfo().getList();
		adapter.setData(records);
		for (int i = 0; i < records.size(); i++) {
			expandableListView.expandGroup(i);
		}
	}

	/**
	 * 稍后收起下拉刷新
	 */
	void reloadLater() {
		new Handler().postDelayed(new RecordRefreshCompleteTask(this), 300);
	}

	/**
	 * 刷新录音播放状态
	 */
	void refreshAudioStatus() {
		Map<String, AudioStatus> audioStatusMap = adapter.getAudioStatusMap();
		if (audioStatusMap != null && !audioStatusMap.isEmpty()) {
			dataManager.markAllPlayed(audioStatusMap);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		if (!hidden) {
			// 每次显示时重新加载第一页
			new Handler().postDelayed(new RecordReloadTask(this), 300);
		} else {
			refreshAudioStatus();
		}
		super.onHiddenChanged(hidden);
	}

	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("HIS_RecordFragment");
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("HIS_RecordFragment");
	}
}
