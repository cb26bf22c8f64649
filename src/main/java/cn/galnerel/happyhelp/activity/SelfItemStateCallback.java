/*
 * Handles the reply to a state request from SelfItemActivity. The body is parsed with Gson into
 * BaseDataBean<BaseDataListBean<SelfItemBean>> through SelfItemStateTypeToken. On status "1" it
 * stores the returned state, restyles and relabels the use button, replaces filteredItems and the
 * leave time, and copies each returned item's state onto every matching entry of the full items
 * list. Any other status shows the server message as a failure toast.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Context;
import android.text.TextUtils;

import java.lang.reflect.Type;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.bean.SelfItemBean;
import cn.galnerel.happyhelp.view.ToastUtil;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.net2.BaseResponseHandler;

import com.fct.android.util.Logger;
import com.fct.android.util.ToastHelper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

class SelfItemStateCallback extends BaseResponseHandler {
    final SelfItemActivity activity;

    @Override
    public void success(String response) {
        Logger.info("SelfItemActivity", response);
        if (!TextUtils.isEmpty(response)) {
            // The TypeToken subclass keeps the nested generic arguments at runtime, which a plain
            // class literal cannot carry.
            Type type = (new SelfItemStateTypeToken(this)).getType();
            BaseDataBean baseDataBean = null;
            try {
                baseDataBean = (BaseDataBean) (new Gson()).fromJson(response, type);
            } catch (JsonSyntaxException jsonSyntaxException) {
                // A syntax error leaves baseDataBean null, so the data-error toast below is shown
                // instead of an exception.
                jsonSyntaxException.printStackTrace();
            }
            if (baseDataBean == null) {
                ToastHelper.showDataError(activity.context);
            } else if ("1".equals(baseDataBean.getStatus())) {
                activity.state = ((BaseDataListBean) baseDataBean.getInfo()).getState();
                // The button gets the red selector whatever state comes back.
                activity.useButton.setBackgroundDrawable(activity.context.getResources().getDrawable(
                        cn.galnerel.happyhelp.R.drawable.hh_btnred_selector));
                // States "1" and "3" share one label and "2" gets another. Any other state keeps
                // the button's previous text.
                if ("1".equals(activity.state) || "3".equals(activity.state)) {
                    activity.useButton.setText("\u4F7F\u7528");
                } else if ("2".equals(activity.state)) {
                    activity.useButton.setText("\u4F7F\u7528\u4E2D");
                }
                // This replaces the activity's filtered list with the reply list, which may be
                // null.
                activity.filteredItems = ((BaseDataListBean) baseDataBean.getInfo()).getList();
                activity.leaveTimeView.setText(((BaseDataListBean) baseDataBean.getInfo()).getLeavetime());
                if (activity.filteredItems != null && !activity.filteredItems.isEmpty()) {
                    // copy the new state onto the matching items of the full list
                    int i = activity.filteredItems.size();
                    for (int j = 0; j < i; j++) {
                        int k = activity.items.size();
                        for (int l = 0; l < k; l++) {
                            if (activity.filteredItems.get(j).getGood_id().equals(
                                    activity.items.get(l).getGood_id())) {
                                activity.items.get(l).setState(activity.filteredItems.get(j).getState());
                            }
                        }
                    }

                }
                // A success toast carrying the server's message follows any status-"1" reply,
                // whether or not the list was empty.
                ToastUtil.showToast(activity.context, baseDataBean.getMessage(), true);
            } else {
                ToastUtil.showToast(activity.context, baseDataBean.getMessage(), false);
            }
        } else {
            ToastHelper.showDataError(activity.context);
        }
    }

    @Override
    public void failure(Throwable throwable, String s) {
        Logger.debug("SelfItemActivity", throwable.getMessage());
        if (!NetworkUtil.isNetworkAvailable(activity.context)) {
            ToastHelper.showNoNetwork(activity.context);
        } else {
            ToastHelper.showRequestFailed(activity.context);
        }
    }

    SelfItemStateCallback(SelfItemActivity selfItemActivity, Context context, boolean flag) {
        super(context, flag);
        activity = selfItemActivity;
    }
}
