/*
 * Handles the server reply to a lost-item list request. A reply with status "1" is parsed with
 * Gson and updates the activity's paging fields. It then either replaces the list on a first load
 * or appends a further page, and logs an analytics event for the current order type. Bad replies
 * and request failures show a toast. On a first load, the no-data image is toggled by whether
 * askList is empty, and onFinish ends the pull-to-refresh animation.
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
import cn.galnerel.happyhelp.view.CustomToast;

import com.fct.android.util.Logger;
import com.fct.android.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

class LostAskListCallback extends BaseResponseHandler {
    final LostAskActivity activity;

    LostAskListCallback(final LostAskActivity activity, Context context, boolean showAlert) {
        super(context, showAlert);
        this.activity = activity;
    }

    @Override
    public void success(String content) {
        Logger.debug("LostAskActivity", content);

        BaseDataBean<BaseDataListBean<CommonListBean>> type = null;
        ArrayList<CommonListBean> orderList = new ArrayList<CommonListBean>();
        if (!TextUtils.isEmpty(content)) {
            // A JsonSyntaxException is only printed, which leaves type null so the check below
            // shows the data-error toast.
            try {
                type = new Gson().fromJson(content, new LostAskListTypeToken(this).getType());
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            if (type == null) {
                ToastUtil.showDataError(activity.context);
            } else {
                // Any status other than "1" shows the server's message and leaves the list
                // untouched.
                if ("1".equals(type.getStatus())) {
                    // selectedIndex takes the reply's isover value, and LostAskRefreshListener
                    // compares it with pageIndex to decide whether pull-up may request another
                    // page. minCursor stores the reply's min value.
                    activity.selectedIndex = type.getInfo().getIsover();
                    activity.minCursor = type.getInfo().getMin();
                    // firstLoad is true after a tab switch or pull-down and false after pull-up,
                    // and it chooses between replacing and appending.
                    if (activity.firstLoad) {
                        orderList = type.getInfo().getList();
                        activity.askList = orderList;
                        activity.listAdapter.setData(activity.askList);
                        // Only first pages are cached. The raw JSON is stored under the current
                        // orderType, the same value the tab listeners pass to loadCachedList when
                        // offline.
                        CacheBean cacheBean = new CacheBean();
                        cacheBean.setType(activity.orderType);
                        cacheBean.setContent(content);
                        DBUtil.addLostAskList(activity.context, cacheBean);
                    } else {
                        orderList = type.getInfo().getList();
                        activity.listAdapter.appendData(type.getInfo().getList());
                    }
                    // saveListBeans receives the whole first page on a first load, or only the
                    // newly appended page otherwise.
                    NetRequests.saveListBeans(activity.context, orderList);
                    // 统计事件
                    if (activity.orderType.equals("1")) {
                        MobclickAgent.onEvent(activity.context, "G_LIST_MY_CLOSEST");
                        EventTimer.startEvent(activity.context, "G_LIST_MY_CLOSEST");
                    } else if (activity.orderType.equals("2")) {
                        MobclickAgent.onEvent(activity.context, "G_LIST_NEW_MESSAGE");
                        EventTimer.startEvent(activity.context, "G_LIST_NEW_MESSAGE");
                    } else if (activity.orderType.equals("3")) {
                        MobclickAgent.onEvent(activity.context, "G_LIST_REWARD_HIGH");
                        EventTimer.startEvent(activity.context, "G_LIST_REWARD_HIGH");
                        activity.slideBtn.setRewardAscending(false);
                    } else if (activity.orderType.equals("4")) {
                        MobclickAgent.onEvent(activity.context, "G_LIST_REWARD_LOW");
                        EventTimer.startEvent(activity.context, "G_LIST_REWARD_LOW");
                        activity.slideBtn.setRewardAscending(true);
                    }
                } else {
                    CustomToast.showToast(activity.context, type.getMessage(),
                            false);
                }
            }
        } else {
            ToastUtil.showDataError(activity.context);
        }
        // This check follows every outcome of success, including error toasts. It runs only on
        // first loads, so appending a page never shows the empty image.
        if (activity.firstLoad) {
            if (activity.askList == null || activity.askList.size() == 0) {
                activity.showImage(activity.noDataView, true, R.drawable.temporarily_no_data);
            } else {
                activity.showImage(activity.noDataView, false, R.drawable.temporarily_no_data);
            }
        }
    }

	@Override
    public void failure(Throwable e, String content) {
        Logger.error("LostAskActivity", e.getMessage());
        // The toast tells a lost connection apart from any other request failure.
        if (!NetworkUtil.isNetworkAvailable(activity.context)) {
            ToastUtil.showNoNetwork(activity.context);
        } else {
            ToastUtil.showRequestFailed(activity.context);
        }
        // A failed first load shows the empty image only if the previous askList is also empty.
        if (activity.firstLoad) {
            if (activity.askList == null || activity.askList.size() == 0) {
                activity.showImage(activity.noDataView, true, R.drawable.temporarily_no_data);
            } else {
                activity.showImage(activity.noDataView, false, R.drawable.temporarily_no_data);
            }
        }
    }

    @Override
    public void onFinish() {
        // onRefreshComplete runs before the base class's own finish handling.
        activity.refreshListView.onRefreshComplete();
        super.onFinish();
    }
}
