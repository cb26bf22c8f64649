/*
 * Applies a help-list page returned by the server to SolveProInfoActivity. Gson parses the body
 * into BaseDataBean<BaseDataListBean<CommonListBean>>. On status "1", the paging values are stored
 * and the activity's firstLoad flag chooses what happens next. A first load replaces the list and
 * caches the raw response in the database, while a later load appends the page. Either way, the
 * page's items are passed to NetRequests.saveListBeans. After success or failure, a first load
 * shows or hides the empty-state image based on solveList, and onFinish ends the pull-to-refresh
 * animation.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Context;
import android.text.TextUtils;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.bean.CacheBean;
import cn.galnerel.happyhelp.bean.CommonListBean;
import cn.galnerel.happyhelp.db.DBUtil;
import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.net2.NetRequests;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.CustomToast;

import com.fct.android.util.Logger;
import com.fct.android.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;

class SolveProInfoListCallback extends BaseResponseHandler {
    final SolveProInfoActivity activity;

    SolveProInfoListCallback(SolveProInfoActivity activity, Context context, boolean cancelable) {
        super(context, cancelable);
        this.activity = activity;
    }

    @Override
    public void success(String response) {
        Logger.info("SolveProInfoActivity", response);
        if (!TextUtils.isEmpty(response)) {
            BaseDataBean<BaseDataListBean<CommonListBean>> baseDataBean = null;
            try {
                // A syntax error is only logged. The null bean then takes the data-error branch.
                baseDataBean = new Gson().fromJson(response, new SolveProInfoListTypeToken(this).getType());
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            if (baseDataBean == null) {
                ToastUtil.showDataError(activity.context);
            } else if ("1".equals(baseDataBean.getStatus())) {
                ArrayList<CommonListBean> list = new ArrayList<>();
                // The server's isover and min values are saved on the activity for first and later
                // pages alike, before the rows are applied.
                activity.pendingIndex = baseDataBean.getInfo().getIsover();
                activity.minTime = baseDataBean.getInfo().getMin();
                if (activity.firstLoad) {
                    list = baseDataBean.getInfo().getList();
                    activity.solveList = list;
                    activity.adapter.setList(activity.solveList);
                    CacheBean cache = new CacheBean();
                    cache.setType(activity.helpType);
                    cache.setContent(response);
                    // Only first pages are written to the database, tagged with the current help
                    // type, so appended pages never overwrite the stored first page.
                    DBUtil.addSolveAskList(activity.context, cache);
                } else {
                    list = baseDataBean.getInfo().getList();
                    // Later pages are appended to the adapter rather than replacing its contents.
                    activity.adapter.addList(baseDataBean.getInfo().getList());
                }
                NetRequests.saveListBeans(activity.context, list);
            } else {
                CustomToast.show(activity.context, baseDataBean.getMessage(), false);
            }
        } else {
            ToastUtil.showDataError(activity.context);
        }
        // This check also runs after a parse error or a non-"1" status, using whatever solveList
        // held before. When firstLoad is false, the image is left as it was.
        if (activity.firstLoad) {
            if (activity.solveList == null || activity.solveList.size() == 0) {
                activity.showImage(activity.noDataView, true, R.drawable.temporarily_no_data);
            } else {
                activity.showImage(activity.noDataView, false, R.drawable.temporarily_no_data);
            }
        }
    }

    @Override
    public void onFinish() {
        // Stops the pull-to-refresh indicator, then lets the base handler finish its own work.
        activity.refreshLayout.onRefreshComplete();
        super.onFinish();
    }

    @Override
    public void failure(Throwable e, String response) {
        Logger.error("SolveProInfoActivity", e.getMessage());
        // No network gives a no-network toast. Any other failure gives a request-failed toast.
        if (!NetworkUtil.isNetworkConnected(activity.context)) {
            ToastUtil.showNoNetwork(activity.context);
        } else {
            ToastUtil.showRequestFailed(activity.context);
        }
        if (activity.firstLoad) {
            if (activity.solveList == null || activity.solveList.size() == 0) {
                activity.showImage(activity.noDataView, true, R.drawable.temporarily_no_data);
            } else {
                activity.showImage(activity.noDataView, false, R.drawable.temporarily_no_data);
            }
        }
    }
}
