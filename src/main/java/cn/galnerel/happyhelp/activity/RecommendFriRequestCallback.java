/*
 * Handles the friend recommendation response for RecommendFriActivity. success parses the body
 * with Gson into a BaseDataBean wrapping a list of SortModel; on status "1" it stores the list on
 * the activity and hands it to friendAdapter. An empty or unparseable body shows a data-error
 * toast, and any other status shows the server's message. failure picks a network or request toast
 * and shows the no-data image.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Context;
import android.text.TextUtils;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.ToastUtil;

import com.fct.android.sortlistview.SortModel;
import com.fct.android.util.LogUtil;
import com.fct.android.util.ToastHelper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

class RecommendFriRequestCallback extends BaseResponseHandler {
    /**
     * The context and cancelable flag go straight to BaseResponseHandler.
     */
    RecommendFriRequestCallback(RecommendFriActivity activity, Context context, boolean cancelable) {
        super(context, cancelable);
        this.activity = activity;
    }

    final RecommendFriActivity activity;

    @Override
    public void success(String result) {
        LogUtil.info("RecommendFriActivity", result);
        if (!TextUtils.isEmpty(result)) {
            BaseDataBean<BaseDataListBean<SortModel>> response = null;
            try {
                // A JsonSyntaxException is printed and leaves response null, so it ends in the
                // same data-error toast as an empty body.
                response = new Gson().fromJson(result,
                        new RecommendFriResponseType(this).getType());
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            if (response == null) {
                ToastHelper.showDataError(activity.context);
            } else {
                // Calling "1".equals keeps a missing status from throwing; a missing status counts
                // as failure.
                if ("1".equals(response.getStatus())) {
                    // The list is stored in recommendList first, then given to the adapter for
                    // display.
                    activity.recommendList = response.getInfo().getList();
                    activity.friendAdapter.setItems(activity.recommendList);
                } else {
                    ToastUtil.showToast(activity.context,
                            response.getMessage(), false);
                }
            }
        } else {
            ToastHelper.showDataError(activity.context);
        }
    }

    @Override
    public void failure(Throwable error, String message) {
        LogUtil.debug("RecommendFriActivity", error.getMessage());
        // Network state is checked when the failure arrives, to tell being offline apart from a
        // failed request.
        if (!NetworkUtil.isNetworkAvailable(activity.context))
            ToastHelper.showNetworkUnavailable(activity.context);
        else
            ToastHelper.showRequestFailed(activity.context);
        // The no-data image appears in both failure cases.
        activity.showImage(activity.noDataImage, true, R.drawable.t_no_data);
    }
}
