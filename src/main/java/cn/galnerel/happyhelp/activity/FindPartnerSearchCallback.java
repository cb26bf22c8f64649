/*
 * Handles the response of a partner search for FindPartnerActivity. On success it parses the JSON
 * with Gson and stores the paging values on the activity. It replaces the list on a first load or
 * appends the new page otherwise, and logs a search analytics event; unlike the list callback it
 * writes no cache and saves no beans. Failures show a network or request error toast. Both paths
 * refresh the empty-state image on a first load, and onFinish stops the pull-to-refresh indicator.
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

import com.fct.android.util.Logger;
import com.fct.android.util.ToastHelper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.umeng.analytics.MobclickAgent;

/**
 * 搜索帖子接口回调
 */
class FindPartnerSearchCallback extends BaseResponseHandler {

    final FindPartnerActivity activity;

    FindPartnerSearchCallback(FindPartnerActivity activity, Context context,
            boolean showDialog) {
        super(context, showDialog);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.refreshListView.onRefreshComplete();
        super.onFinish();
    }

    @Override
    public void success(String s) {
        Logger.info("FindPartnerActivity", s);
        BaseDataBean<BaseDataListBean<CommonListBean>> result = null;
        // An empty body or JSON that fails to parse leaves result null and ends in the data-error
        // toast, with no state changed.
        if (!TextUtils.isEmpty(s)) {
            try {
                result = new Gson().fromJson(s, new FindPartnerSearchTypeToken(
                        this).getType());
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }

            if (result == null) {
                ToastHelper.showDataError(activity.context);
            } else {
                // Status "1" is the only success; anything else toasts the server's message and
                // keeps the current list.
                if ("1".equals(result.getStatus())) {
                    // selectedIndex and minId drive the next pull-up page; these are the same
                    // fields the plain list callback fills.
                    activity.selectedIndex = result.getInfo().getIsover();
                    activity.minId = result.getInfo().getMin();

                    // firstLoad is set by the caller before the request and decides replace versus
                    // append; only the replace path updates activity.partners.
                    if (activity.firstLoad) {
                        activity.partners = result.getInfo().getList();
                        activity.adapter.setData(activity.partners);
                    } else {
                        activity.adapter.addData(result.getInfo().getList());
                    }
                    // One search event and one timer start are recorded per successful response,
                    // whatever the sort order.
                    MobclickAgent.onEvent(activity.context,
                            "F_SEARCH");
                    EventTimer.startEvent(activity.context,
                            "F_SEARCH");
                } else {
                    cn.galnerel.happyhelp.view.ToastUtil.showToast(
                            activity.context, result.getMessage(), false);
                }
            }
        } else {
            ToastHelper.showDataError(activity.context);
        }

        // The empty-state image follows activity.partners only on a first load, so an appended
        // empty page never shows it.
        if (activity.firstLoad) {
            if ((activity.partners == null || activity.partners.size() == 0)) {
                activity.showImage(activity.noDataView, true,
                        R.drawable.temporarily_no_data);
            } else {
                activity.showImage(activity.noDataView, false,
                        R.drawable.temporarily_no_data);
            }
        }
    }

    @Override
    public void failure(Throwable throwable, String s) {
        Logger.error("FindPartnerActivity", throwable.getMessage());
        // Offline gets the no-network toast and any other failure the request-failed toast; on a
        // first load the existing partners decide whether the empty image shows.
        if (!NetworkUtil.isNetworkAvailable(activity.context)) {
            ToastHelper.showNoNetwork(activity.context);
        } else {
            ToastHelper.showRequestFailed(activity.context);
        }

        if (activity.firstLoad) {
            if (activity.partners != null && activity.partners.size() != 0) {
                activity.showImage(activity.noDataView, false,
                        R.drawable.temporarily_no_data);
            } else {
                activity.showImage(activity.noDataView, true,
                        R.drawable.temporarily_no_data);
            }
        }
    }

}
