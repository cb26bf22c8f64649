/*
 * Handles the server reply to a lost-item keyword search. It works like the list callback but
 * neither caches the reply nor saves the beans. A reply with status "1" updates the paging fields,
 * replaces or appends the adapter data depending on firstLoad, and logs a search analytics event.
 * Any other outcome shows a toast. The no-data image is updated only on first loads, and onFinish
 * ends the pull-to-refresh animation.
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

class LostAskSearchCallback extends BaseResponseHandler {
    final LostAskActivity activity;

    LostAskSearchCallback(final LostAskActivity activity, Context context, boolean showAlert) {
        super(context, showAlert);
        this.activity = activity;
    }

    @Override
    public void success(String content) {
        Logger.debug("LostAskActivity", content);

        BaseDataBean<BaseDataListBean<CommonListBean>> type = null;
        if (!TextUtils.isEmpty(content)) {
            // A malformed reply is only printed, which leaves type null and leads to the
            // data-error toast.
            try {
                type = new Gson().fromJson(content, new LostAskSearchTypeToken(this).getType());
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            if (type == null) {
                ToastUtil.showDataError(activity.context);
            } else {
                if ("1".equals(type.getStatus())) {
                    // As in the list callback, isover and min feed the pull-up paging check and
                    // the activity's cursor.
                    activity.selectedIndex = type.getInfo().getIsover();
                    activity.minCursor = type.getInfo().getMin();
                    // A first search page replaces askList and the adapter data. Later pages are
                    // only appended to the adapter, so askList itself is not reassigned.
                    if (activity.firstLoad) {
                        activity.askList = type.getInfo().getList();
                        activity.listAdapter.setData(activity.askList);
                    } else {
                        activity.listAdapter.appendData(type.getInfo().getList());
                    }

                    // One search event is logged for each successful reply, including appended
                    // pages.
                    MobclickAgent.onEvent(activity.context, "G_SEARCH");
                    EventTimer.startEvent(activity.context, "G_SEARCH");
                } else {
                    CustomToast.showToast(activity.context, type.getMessage(),
                            false);
                }
            }
        } else {
            ToastUtil.showDataError(activity.context);
        }
        // Only first loads decide whether the empty image shows, based on the current askList.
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
        activity.refreshListView.onRefreshComplete();
        super.onFinish();
    }

    @Override
    public void failure(Throwable e, String content) {
        Logger.error("LostAskActivity", e.getMessage());
        // Offline failures get the no-network toast; all other failures get the generic
        // request-failed toast.
        if (!NetworkUtil.isNetworkAvailable(activity.context)) {
            ToastUtil.showNoNetwork(activity.context);
        } else {
            ToastUtil.showRequestFailed(activity.context);
        }
        if (activity.firstLoad) {
            if (activity.askList == null || activity.askList.size() == 0) {
                activity.showImage(activity.noDataView, true, R.drawable.temporarily_no_data);
            } else {
                activity.showImage(activity.noDataView, false, R.drawable.temporarily_no_data);
            }
        }
    }
}
