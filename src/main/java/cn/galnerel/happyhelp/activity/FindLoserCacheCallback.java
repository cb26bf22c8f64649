/*
 * Network callback for the find list that also caches results. It parses the JSON into a paged
 * list wrapper and stores the server's paging values on the activity. On the first page it
 * replaces the adapter data and saves the raw response to the database under the current order
 * type; on later pages it appends. It then logs an analytics event for the order type and updates
 * the no-data image. Every field it reads or writes lives on the shared FindLoserActivity, so the
 * tab and refresh listeners must set orderType and isFirstPage before the request is made.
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
import cn.galnerel.happyhelp.view.ToastUtil;

import com.fct.android.util.HintUtil;
import com.fct.android.util.LogUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

class FindLoserCacheCallback extends BaseResponseHandler {
    final FindLoserActivity activity;

    FindLoserCacheCallback(FindLoserActivity activity, Context context, boolean showLoadingDialog) {
        super(context, showLoadingDialog);
        this.activity = activity;
    }

    @Override
    public void success(String response) {
        LogUtil.info("FindLoserActivity", response);
        if (!TextUtils.isEmpty(response)) {
            BaseDataBean<BaseDataListBean<CommonListBean>> data = null;
            // A malformed body leaves data null, so it falls through to the data-error hint
            // instead of crashing.
            try {
                data = new Gson().fromJson(response,
                        new FindLoserCacheTypeToken(this).getType());
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            if (data == null) {
                HintUtil.showDataError(activity.context);
            } else {
                // Status "1" marks success. Any other status shows the server's message as a toast
                // and leaves the list unchanged.
                if ("1".equals(data.getStatus())) {
                    // PullRefreshListener compares this isover value with pageNum to decide
                    // whether a pull-up may fetch another page.
                    activity.selectedPosition = data.getInfo().getIsover();
                    activity.minValue = data.getInfo().getMin();
                    ArrayList<CommonListBean> list = new ArrayList<CommonListBean>();
                    if (activity.isFirstPage) {
                        list = data.getInfo().getList();
                        activity.loserList = list;
                        activity.loserAdapter.setData(activity.loserList);
                        // Only first pages are cached, and the cache stores the raw response text
                        // keyed by order type. This is what loadCachedList later shows offline.
                        CacheBean cache = new CacheBean();
                        cache.setType(activity.orderType);
                        cache.setContent(response);
                        DBUtil.addFindLoserList(activity.context, cache);
                    } else {
                        list = data.getInfo().getList();
                        activity.loserAdapter.appendData(data.getInfo().getList());
                    }
                    // Whichever page was just received, only that page's items are passed on, not
                    // the whole accumulated list.
                    NetRequests.saveListBeans(activity.context, list);
                    // Order types 1 to 4 match the closest, newest, reward-high and reward-low
                    // tabs. Types 3 and 4 also flip the reward tab's arrow: 3 points it up, 4
                    // points it down.
                    if (activity.orderType.equals("1")) {
                        MobclickAgent.onEvent(activity.context, "I_LIST_MY_CLOSEST");
                        EventTimer.startEvent(activity.context, "I_LIST_MY_CLOSEST");
                    } else if (activity.orderType.equals("2")) {
                        MobclickAgent.onEvent(activity.context, "I_LIST_NEW_MESSAGE");
                        EventTimer.startEvent(activity.context, "I_LIST_NEW_MESSAGE");
                    } else if (activity.orderType.equals("3")) {
                        MobclickAgent.onEvent(activity.context, "I_LIST_REWARD_HIGH");
                        EventTimer.startEvent(activity.context, "I_LIST_REWARD_HIGH");
                        activity.slideBtn.setArrowDown(false);
                    } else if (activity.orderType.equals("4")) {
                        MobclickAgent.onEvent(activity.context, "I_LIST_REWARD_LOW");
                        EventTimer.startEvent(activity.context, "I_LIST_REWARD_LOW");
                        activity.slideBtn.setArrowDown(true);
                    }
                } else {
                    ToastUtil.showToast(activity.context, data.getMessage(), false);
                }
            }
        } else {
            HintUtil.showDataError(activity.context);
        }
        // This check runs after every outcome, including parse or status failures. The image then
        // reflects whatever loserList held before the request.
        if (activity.isFirstPage) {
            if (activity.loserList == null || activity.loserList.size() == 0) {
                activity.showImage(activity.noDataImage, true, R.drawable.temporarily_no_data);
            } else {
                activity.showImage(activity.noDataImage, false, R.drawable.temporarily_no_data);
            }
        }
    }

    @Override
    public void failure(Throwable error, String content) {
        LogUtil.error("FindLoserActivity", error.getMessage());
        // The failure hint tells a missing connection apart from a server or request error.
        if (!NetworkUtil.isNetworkAvailable(activity.context)) {
            HintUtil.showNoNetwork(activity.context);
        } else {
            HintUtil.showRequestFailed(activity.context);
        }
        if (activity.isFirstPage) {
            if (activity.loserList == null || activity.loserList.size() == 0) {
                activity.showImage(activity.noDataImage, true, R.drawable.temporarily_no_data);
            } else {
                activity.showImage(activity.noDataImage, false, R.drawable.temporarily_no_data);
            }
        }
    }

    @Override
    public void onFinish() {
        // Ends the pull-to-refresh indicator on both success and failure before the base handler
        // finishes.
        activity.refreshListView.onRefreshComplete();
        super.onFinish();
    }
}
