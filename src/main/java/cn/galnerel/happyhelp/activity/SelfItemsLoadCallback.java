/*
 * Handles the reply to loading the user's items for SelfItemActivity. The body is parsed with Gson
 * through SelfItemsTypeToken. On status "1" it records the "Q_MY_GOODS" event and replaces the
 * activity's items list. It then shows either the empty-state image with the detail views hidden,
 * or the items through showItems with a ZoomIn transition. Other statuses show the server message;
 * empty bodies, parse failures and request failures show generic toasts.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;
import android.content.Context;
import android.text.TextUtils;

import java.lang.reflect.Type;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.view.ToastUtil;
import cn.galnerel.happyhelp.view.TransitionStyle;
import cn.galnerel.happyhelp.util.EventTimer;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.net2.BaseResponseHandler;

import com.fct.android.util.Logger;
import com.fct.android.util.ToastHelper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.umeng.analytics.MobclickAgent;

class SelfItemsLoadCallback extends BaseResponseHandler {
    final SelfItemActivity activity;

    @Override
    public void success(String response) {
        Logger.info("SelfItemActivity", response);
        if (!TextUtils.isEmpty(response)) {
            Type type = (new SelfItemsTypeToken(this)).getType();
            BaseDataBean baseDataBean = null;
            // A malformed body leaves baseDataBean null, so it reaches the data-error toast
            // instead of throwing.
            try {
                baseDataBean = (BaseDataBean) (new Gson()).fromJson(response, type);
            } catch (JsonSyntaxException jsonSyntaxException) {
                jsonSyntaxException.printStackTrace();
            }
            if (baseDataBean == null) {
                ToastHelper.showDataError(activity.context);
            } else if ("1".equals(baseDataBean.getStatus())) {
                MobclickAgent.onEvent(activity.context, "Q_MY_GOODS");
                EventTimer.onEvent(activity.context, "Q_MY_GOODS");
                // This list is shared with the pager adapter and the delete and state callbacks,
                // and it may become null when the reply carries no list.
                activity.items = ((BaseDataListBean) baseDataBean.getInfo()).getList();
                // A null list and an empty list both lead to the empty state.
                if (activity.items == null || activity.items.isEmpty()) {
                    activity.showImage(activity.noDataImage, true, R.drawable.myself_goods);
                    activity.showLayout.setVisibility(View.GONE);
                    activity.describeView.setVisibility(View.GONE);
                    activity.leaveTimeView.setVisibility(View.GONE);
                    activity.useButton.setVisibility(View.GONE);
                } else {
                    // A non-empty list is handed to showItems first; then the detail layout is
                    // revealed and the empty-state image hidden.
                    activity.showItems(TransitionStyle.ZoomIn);
                    activity.showLayout.setVisibility(View.VISIBLE);
                    activity.showImage(activity.noDataImage, false, R.drawable.myself_goods);
                }
            } else {
                ToastUtil.showToast(activity.context, baseDataBean.getMessage(), false);
            }
        } else {
            ToastHelper.showDataError(activity.context);
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }

    @Override
    public void failure(Throwable throwable, String s) {
        Logger.debug("SelfItemActivity", throwable.getMessage());
        // Connectivity decides between the no-network and request-failed toasts.
        if (!NetworkUtil.isNetworkAvailable(activity.context)) {
            ToastHelper.showNoNetwork(activity.context);
        } else {
            ToastHelper.showRequestFailed(activity.context);
        }
    }

    SelfItemsLoadCallback(SelfItemActivity selfItemActivity, Context context, boolean flag) {
        super(context, flag);
        activity = selfItemActivity;
    }
}
