/*
 * Handles the response of a partner-list request for FindPartnerActivity, writing results straight
 * into the activity's shared fields. On success it parses the JSON with Gson and stores the paging
 * values. It then either replaces the list and caches the raw response (first load) or appends the
 * new page, and records analytics for the sort type. Lastly it updates the empty-state image. On
 * failure it shows a network or request error toast, and onFinish stops the pull-to-refresh
 * indicator before the base handler's own finish work.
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
import cn.galnerel.happyhelp.util.EventTimer;
import cn.galnerel.happyhelp.util.NetworkUtil;

import com.fct.android.util.Logger;
import com.fct.android.util.ToastHelper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取帖子列表回调
 */
class FindPartnerListCallback extends BaseResponseHandler {

    final FindPartnerActivity activity;
    /**
     * Sort type the request was made with, used only to pick the analytics event and arrow
     * direction; the cache entry is keyed by the activity's current orderType instead.
     */
    private final String type;

    FindPartnerListCallback(FindPartnerActivity activity, Context context,
                            boolean showDialog, String type) {
        super(context, showDialog);
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onFinish() {
        activity.refreshListView.onRefreshComplete();
        super.onFinish();
    }

    @Override
    public void success(String s) {
        Logger.info("FindPartnerActivity", s);
        ArrayList<CommonListBean> lists;
        BaseDataBean<BaseDataListBean<CommonListBean>> result = null;
        // An empty body is treated the same as unparsable data: a data-error toast and no change
        // to the list or paging fields.
        if (!TextUtils.isEmpty(s)) {
            // A JsonSyntaxException is caught and leaves result null, which falls through to the
            // data-error toast below.
            try {
                result = new Gson().fromJson(s, new FindPartnerListTypeToken(
                        this).getType());
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            if (result == null) {
                ToastHelper.showDataError(activity.context);
            } else {
                // Only status "1" counts as success; any other status shows the server's message
                // and leaves the list untouched.
                if ("1".equals(result.getStatus())) {
                    // Paging state for the next pull-up: ListRefreshListener only requests another
                    // page when pageNo equals this selectedIndex value.
                    activity.selectedIndex = result.getInfo().getIsover();
                    activity.minId = result.getInfo().getMin();

                    lists = new ArrayList<CommonListBean>();
                    // A first load replaces activity.partners and the adapter contents, and caches
                    // the whole raw response under the current orderType so loadCachedPartners can
                    // show it offline; later pages are only appended to the adapter.
                    if (activity.firstLoad) {
                        activity.partners = result.getInfo().getList();
                        lists = activity.partners;
                        activity.adapter.setData(activity.partners);

                        CacheBean cb = new CacheBean();
                        cb.setType(activity.orderType);
                        cb.setContent(s);
                        DBUtil.addFindPartnerList(activity.context, cb);
                    } else {
                        lists = result.getInfo().getList();
                        activity.adapter.addData(result.getInfo().getList());
                    }
                    // Whichever list was just received, the full first page or the appended page,
                    // is passed to NetRequests.saveListBeans.
                    NetRequests.saveListBeans(activity.context, lists);

                    // Types "1" to "4" each log an analytics event and start an event timer under
                    // their own name; any other type logs nothing. Types "3" and "4" also set the
                    // slide button to descending or ascending respectively.
                    if (type.equals("1")) {
                        MobclickAgent.onEvent(activity.context,
                                "F_LIST_MY_CLOSEST");
                        EventTimer.startEvent(activity.context,
                                "F_LIST_MY_CLOSEST");
                    } else if (type.equals("2")) {
                        MobclickAgent.onEvent(activity.context,
                                "F_LIST_WAIT_TIME");
                        EventTimer.startEvent(activity.context,
                                "F_LIST_WAIT_TIME");
                    } else if (type.equals("3")) {
                        MobclickAgent.onEvent(activity.context,
                                "F_LIST_REWARY_HIGH");
                        EventTimer.startEvent(activity.context,
                                "F_LIST_REWARY_HIGH");

                        activity.slideBtn.setAscending(false);
                    } else if (type.equals("4")) {
                        MobclickAgent.onEvent(activity.context,
                                "F_LIST_REWARY_LOW");
                        EventTimer.startEvent(activity.context,
                                "F_LIST_REWARY_LOW");

                        activity.slideBtn.setAscending(true);
                    }
                } else {
                    cn.galnerel.happyhelp.view.ToastUtil.showToast(
                            activity.context, result.getMessage(), false);
                }
            }
        } else {
            ToastHelper.showDataError(activity.context);
        }

        // The empty-state image is only updated on a first load, and after an error it follows
        // whatever partners held before. For example, a first load that gets a non-"1" status
        // while 5 earlier partners are held hides the image.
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

    /**
     * Logs the throwable's message, so a non-null throwable is required, then picks the no-network
     * toast when offline and the request-failed toast otherwise.
     */
    @Override
    public void failure(Throwable throwable, String s) {
        Logger.error("FindPartnerActivity", throwable.getMessage());
        if (!NetworkUtil.isNetworkAvailable(activity.context)) {
            ToastHelper.showNoNetwork(activity.context);
        } else {
            ToastHelper.showRequestFailed(activity.context);
        }

        // A failed first load leaves the list as it was; the empty image shows only when partners
        // is null or has size 0.
        if (activity.firstLoad) {
            if ((activity.partners != null && activity.partners.size() != 0)) {
                activity.showImage(activity.noDataView, false,
                        R.drawable.temporarily_no_data);
            } else {
                activity.showImage(activity.noDataView, true,
                        R.drawable.temporarily_no_data);
            }
        }
    }

}
