/*
 * Handles the history-record reply for HIS_RecordFragment. A non-empty reply is parsed with Gson;
 * on status "1" it updates the paging fields, then either replaces the list and caches the raw
 * JSON (initial load) or appends the new page, starts voice preloading and expands every group.
 * Any other outcome shows a toast. On an initial load, success and failure both end by showing or
 * hiding the no-data image, depending on whether records is empty.
 */
package cn.galnerel.happyhelp.fragment;

import android.content.Context;
import android.text.TextUtils;

import cn.galnerel.happyhelp.HHApplication;
import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.bean.CacheBean;
import cn.galnerel.happyhelp.bean.HistoryRecordFatherBean;
import cn.galnerel.happyhelp.db.DBUtil;
import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.HHToast;

import com.fct.android.util.Logger;
import com.fct.android.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * 获取历史纪录接口回调
 */
class RecordHistoryCallback extends BaseResponseHandler {

	final HIS_RecordFragment fragment;
	
	RecordHistoryCallback(HIS_RecordFragment fragment, Context context, boolean showWaitDialog) {
		super(context, showWaitDialog);
		this.fragment = fragment;
	}

	@Override
	public void success(String response) {
		Logger.info("HIS_RecordFragment", response);

		BaseDataBean<BaseDataListBean<HistoryRecordFatherBean>> responseBean = null;
		if (!TextUtils.isEmpty(response)) {

			try {
				// A JsonSyntaxException is printed and leaves responseBean null, which then falls
				// into the data-error toast below.
				responseBean = new Gson().fromJson(response,
						new RecordHistoryTypeToken(this).getType());
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			}

			if (responseBean == null) {
				ToastUtil.showDataError(fragment.context);
			} else if ("1".equals(responseBean.getStatus())) {

				// isover is stored as lastPosition, which the pull-up handler compares with
				// currentPosition; min is stored as minCursor.
				fragment.lastPosition = responseBean.getInfo().getIsover();
				fragment.minCursor = responseBean.getInfo().getMin();

				if (fragment.isInitialLoad) {

					fragment.records = responseBean.getInfo().getList();
					fragment.adapter.setData(fragment.records);

					// Only initial loads are cached, keyed by the current recordType and holding
					// the whole raw response string.
					CacheBean cacheBean = new CacheBean();
					cacheBean.setType(fragment.recordType);
					cacheBean.setContent(response);
					DBUtil.addHistoryRecordList(fragment.context, cacheBean);
				} else {
					fragment.adapter.addData(responseBean.getInfo().getList());
				}
				
				// Preloading is handed to the application's thread pool so the voice downloads run
				// off the UI thread.
				if (fragment.records != null && fragment.records.size() > 0) {
					((HHApplication) fragment.context.getApplicationContext())
					.getThreadPool().execute(new VoicePreloadTask(this));
				}

				// Groups are expanded from index 0 to records.size() - 1; with 3 records, groups
				// 0, 1 and 2 are opened.
				int count = fragment.records == null ? 0 : fragment.records.size();
				for (int i = 0; i < count; i++) {
					fragment.expandableListView.expandGroup(i);
				}
			} else {
				HHToast.showToast(fragment.context, responseBean.getMessage(), false);
			}
		} else {
			ToastUtil.showDataError(fragment.context);
		}

		// The no-data image is toggled only on initial loads, so an empty or failed later page
		// leaves the list on screen.
		if (fragment.isInitialLoad) {
			if (fragment.records == null || fragment.records.size() == 0) {
				fragment.showImage(fragment.noDataView, true,
						R.drawable.his_record_no_data);
			} else {
				fragment.showImage(fragment.noDataView, false,
						R.drawable.his_record_no_data);
			}
		}
	}

	@Override
	public void onFinish() {
		// Ends the pull-to-refresh indicator whatever the outcome, before the base class's own
		// finish handling.
		fragment.refreshListView.onRefreshComplete();
		super.onFinish();
	}

	@Override
	public void failure(Throwable error, String content) {
		Logger.warn("HIS_RecordFragment", error.getMessage());

		if (!NetworkUtil.isNetworkAvailable(fragment.context)) {
			ToastUtil.showNoNetwork(fragment.context);
		} else {
			ToastUtil.showRequestFailed(fragment.context);
		}

		if (fragment.isInitialLoad) {
			if (fragment.records == null || fragment.records.size() == 0) {
				fragment.showImage(fragment.noDataView, true,
						R.drawable.his_record_no_data);
			} else {
				fragment.showImage(fragment.noDataView, false,
						R.drawable.his_record_no_data);
			}
		}
	}

}
