/*
 * Network callback for the find list, without caching. It parses the paged JSON response, stores
 * the paging values, and either replaces the adapter data on the first page or appends to it on
 * later pages. Unlike FindLoserCacheCallback, it writes nothing to the database, saves no list
 * beans and logs no analytics. The no-data image is then updated from loserList.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Context;
import android.text.TextUtils;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.bean.CommonListBean;
import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.ToastUtil;

import com.fct.android.util.HintUtil;
import com.fct.android.util.LogUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

class FindLoserListCallback extends BaseResponseHandler {
    final FindLoserActivity activity;

    FindLoserListCallback(FindLoserActivity activity, Context context, boolean showLoadingDialog) {
        super(context, showLoadingDialog);
        this.activity = activity;
    }

    @Override
    public void success(String response) {
        LogUtil.info("FindLoserActivity", response);
        if (!TextUtils.isEmpty(response)) {
            BaseDataBean<BaseDataListBean<CommonListBean>> data = null;
            try {
                data = new Gson().fromJson(response,
                        new FindLoserListTypeToken(this).getType());
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            // A null result means the body was not valid JSON for this type, because the parse
            // exception is caught above.
            if (data == null) {
                HintUtil.showDataError(activity.context);
            } else {
                if ("1".equals(data.getStatus())) {
                    // This stored isover value controls paging: pull-up loads more only while it
                    // equals pageNum.
                    activity.selectedPosition = data.getInfo().getIsover();
                    activity.minValue = data.getInfo().getMin();
                    // On the first page the activity's list and the adapter are both replaced.
                    // Later pages go only to the adapter through appendData.
                    if (activity.isFirstPage) {
                        activity.loserList = data.getInfo().getList();
                        activity.loserAdapter.setData(activity.loserList);
                    } else {
                        activity.loserAdapter.appendData(data.getInfo().getList());
                    }
                } else {
                    ToastUtil.showToast(activity.context, data.getMessage(), false);
                }
            }
        } else {
            HintUtil.showDataError(activity.context);
        }
        // The empty check runs even after an error, so a failed first-page request over an empty
        // list still shows the no-data image.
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
        // Checks connectivity again to pick the more specific hint.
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
        // Stops the refresh spinner whatever the outcome.
        activity.refreshListView.onRefreshComplete();
        super.onFinish();
    }
}
