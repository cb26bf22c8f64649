/*
 * Handles the reply to a room report. On status "1" it marks the list item as reported, refreshes
 * its adapter, shows the server message and records an analytics event. Otherwise it shows the
 * server message as a failure toast.
 */
package cn.galnerel.happyhelp.net2;

import android.content.Context;
import android.text.TextUtils;
import android.widget.BaseAdapter;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.CommonListBean;
import cn.galnerel.happyhelp.util.EventTimer;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.ToastUtil;

import com.fct.android.util.Logger;
import com.fct.android.util.RequestToast;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

/**
 * 
 * 数据回调实体类
 * 
 */
class ReportCallback extends BaseResponseHandler {

	private final CommonListBean item;
	private final BaseAdapter adapter;
	private final Context context;

	ReportCallback(final Context baseContext, final boolean showProgrssDialog,
			final CommonListBean item, final BaseAdapter adapter,
			final Context context) {
		super(baseContext, showProgrssDialog);
		this.item = item;
		this.adapter = adapter;
		this.context = context;
	}

	@Override
	public void success(final String response) {
		// 得到返回结果
		Logger.debug("NetPublicMethod", response);

		try {
			// An empty response body is ignored without any toast.
			if (!TextUtils.isEmpty(response)) {
				BaseDataBean<String> dBean = new Gson().fromJson(response,
						new ReportTypeToken(this).getType());
				if ("1".equals(dBean.getStatus())) {
					// Setting the flag before notifyDataSetChanged lets the list redraw the row as
					// reported.
					item.setIsreport("1");
					adapter.notifyDataSetChanged();
					ToastUtil.showToast(context, dBean.getMessage(), true);
					MobclickAgent.onEvent(context, "J_REPORT");
					EventTimer.startEvent(context, "J_REPORT");
				} else {
					ToastUtil.showToast(context, dBean.getMessage(), false);
				}
			}
		} catch (Exception e) {
			// Malformed JSON or a null bean ends here with a generic data-error toast.
			Logger.error("NetPublicMethod", e.getMessage());
		    RequestToast.showDataError(context);
        }
	}
	
	@Override
    public void failure(final Throwable error, final String content) {
		Logger.error("NetPublicMethod", error.getMessage());
	    // Connectivity is checked at failure time to pick the network-error or server-error toast.
	    if (!NetworkUtil.isNetworkAvailable(context)) {
	        RequestToast.showNetworkError(context);
        } else {
            RequestToast.showServerError(context);
        }
    }
}
