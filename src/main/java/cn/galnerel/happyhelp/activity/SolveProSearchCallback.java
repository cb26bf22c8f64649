/*
 * Applies the result of a keyword search to SolveProInfoActivity's list. The reply is parsed with
 * Gson into the same nested list type as normal loads. On status "1", the search is logged to
 * analytics, the paging values are stored, and firstLoad chooses between replacing the list and
 * appending a page. Unlike normal loads, search results are neither cached nor saved through
 * NetRequests, and the empty-state image is updated after every accepted page.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Context;
import android.text.TextUtils;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.bean.CommonListBean;
import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.util.EventTimer;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.CustomToast;

import com.fct.android.util.Logger;
import com.fct.android.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.umeng.analytics.MobclickAgent;

class SolveProSearchCallback extends BaseResponseHandler {
    final SolveProInfoActivity activity;

    SolveProSearchCallback(SolveProInfoActivity activity, Context context, boolean cancelable) {
        super(context, cancelable);
        this.activity = activity;
    }

    @Override
    public void success(String response) {
        Logger.info("SolveProInfoActivity", response);
        if (!TextUtils.isEmpty(response)) {
            BaseDataBean<BaseDataListBean<CommonListBean>> baseDataBean = null;

            try {
                // A syntax error is only logged. The bean stays null and the user gets a
                // data-error toast.
                baseDataBean = new Gson().fromJson(response, new SolveProSearchTypeToken(this).getType());
            } catch (JsonSyntaxException e1) {
                e1.printStackTrace();
            }
            if (baseDataBean == null) {
                ToastUtil.showDataError(activity.context);
            } else if ("1".equals(baseDataBean.getStatus())) {
                // The analytics event is recorded only for searches the server answered with
                // status "1".
                MobclickAgent.onEvent(activity.context, "O_SEARCH");
                EventTimer.startEvent(activity.context, "O_SEARCH");
                activity.pendingIndex = baseDataBean.getInfo().getIsover();
                activity.minTime = baseDataBean.getInfo().getMin();
                if (activity.firstLoad) {
                    activity.solveList = baseDataBean.getInfo().getList();
                    activity.adapter.setList(activity.solveList);
                } else {
                    activity.adapter.addList(baseDataBean.getInfo().getList());
                }
                // This checks solveList, which only a first page replaces. An appended page leaves
                // it, and so the image, based on the earlier results.
                if (activity.solveList == null || activity.solveList.isEmpty()) {
                    activity.showImage(activity.noDataView, true, R.drawable.temporarily_no_data);
                } else {
                    activity.showImage(activity.noDataView, false, R.drawable.temporarily_no_data);
                }
            } else {
                CustomToast.show(activity.context, baseDataBean.getMessage(), false);
            }
        } else {
            ToastUtil.showDataError(activity.context);
        }
    }

    @Override
    public void onFinish() {
        // Ends the pull-to-refresh indicator before the base handler's own finish step.
        activity.refreshLayout.onRefreshComplete();
        super.onFinish();
    }

    @Override
    public void failure(Throwable e, String response) {
        Logger.error("SolveProInfoActivity", e.getMessage());
        if (!NetworkUtil.isNetworkConnected(activity.context)) {
            ToastUtil.showNoNetwork(activity.context);
        } else {
            ToastUtil.showRequestFailed(activity.context);
        }
        // On failure the empty image is only ever turned on. It appears when a first load fails
        // while solveList is null or empty.
        if (activity.firstLoad && (activity.solveList == null || activity.solveList.isEmpty())) {
            activity.showImage(activity.noDataView, true, R.drawable.temporarily_no_data);
        }
    }
}
