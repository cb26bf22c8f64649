/*
 * Handles one remind list reply; type names the list tab it was requested for. A reply with status
 * 1 clears the remind new flag, logs an analytics event for types 1 and 2, stores the paging
 * values, then either replaces and caches the list on a first page or appends to it. Each page's
 * beans go to NetRequests.saveListBeans. After success or failure on a first page, the no-data
 * image shows when commonList is null or empty. onFinish stops the pull-to-refresh animation.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Context;
import android.text.TextUtils;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.bean.CacheBean;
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

class RemindListCallback extends BaseResponseHandler {
    /**
     * The list type this request was made for; 1 and 2 pick an analytics event, and it is the key
     * under which the first page is cached.
     */
    private final String type;
    final RemindActivity activity;

    RemindListCallback( RemindActivity remindActivity, Context mContext, boolean isShowDialog, String type2) {
        super( mContext, isShowDialog);
        this.activity = remindActivity;
        this.type = type2;
    }

    @Override
    public void onFinish() {
        // Ends the refresh animation before the base class finishes, on both success and failure.
        this.activity.refreshListView.onRefreshComplete();
        super.onFinish();
    }

    @Override
    public void success( String content) {
        boolean isEmpty = false;
        Logger.info( "RemindActivity", content);
        if (TextUtils.isEmpty( content)) {
            ToastUtil.showDataError( this.activity.context);
        } else {
            BaseDataBean baseDataBean = null;
            try {
                // A body that is not valid JSON throws JsonSyntaxException, which leaves
                // baseDataBean null and leads to the data-error toast below.
                baseDataBean = (BaseDataBean) new Gson().fromJson( content, new RemindCallbackTypeToken(this).getType());
            } catch ( JsonSyntaxException e) {
                e.printStackTrace();
            }
            if (baseDataBean == null) {
                ToastUtil.showDataError( this.activity.context);
            } else if ("1".equals( baseDataBean.getStatus())) {
                this.activity.settings.setRemindHasNew( false);
                if ("1".equals( this.type)) {
                    MobclickAgent.onEvent( this.activity.context, "S_LISE_NEAR");
                    EventTimer.startEvent( this.activity.context, "S_LISE_NEAR");
                } else if ("2".equals( this.type)) {
                    MobclickAgent.onEvent( this.activity.context, "S_LIST_NATIONWIDE");
                    EventTimer.startEvent( this.activity.context, "S_LIST_NATIONWIDE");
                }
                // isover becomes lastPosition, which RemindRefreshListener compares with pageIndex
                // to decide whether pulling up loads more.
                this.activity.lastPosition = ((BaseDataListBean) baseDataBean.getInfo()).getIsover();
                this.activity.minId = ((BaseDataListBean) baseDataBean.getInfo()).getMin();
                ArrayList arrayList = new ArrayList();
                // firstPage is set by the listener that started the request, so it decides here
                // between replacing and appending.
                if (this.activity.firstPage) {
                    // the first page replaces the list and is cached for offline use
                    arrayList = ((BaseDataListBean) baseDataBean.getInfo()).getList();
                    this.activity.commonList = arrayList;
                    this.activity.remindAdapter.setList( this.activity.commonList);
                    CacheBean cacheBean = new CacheBean();
                    cacheBean.setType( this.type);
                    cacheBean.setContent( content);
                    DBUtil.addRemindList( this.activity.context, cacheBean);
                } else {
                    arrayList = ((BaseDataListBean) baseDataBean.getInfo()).getList();
                    // Later pages are only appended through the adapter; commonList is not
                    // reassigned here.
                    this.activity.remindAdapter.addList( ((BaseDataListBean) baseDataBean.getInfo()).getList());
                }
                // Runs for first and later pages alike, with only this page's beans.
                NetRequests.saveListBeans(this.activity.context, arrayList);
            } else {
                CustomToast.show(this.activity.context, baseDataBean.getMessage(), false);
            }
        }
        // Checked after an empty body or parse failure too, so a first page that leaves commonList
        // null or empty shows the empty image.
        if (this.activity.firstPage) {
            RemindActivity remindActivity;
            if (this.activity.commonList == null || this.activity.commonList.isEmpty()) {
                isEmpty = true;
            }
            remindActivity = this.activity;
            if (isEmpty) {
                remindActivity.showImage(this.activity.noDataView, true, R.drawable.hh_remind_no_data);
            } else {
                remindActivity.showImage(this.activity.noDataView, false, R.drawable.hh_remind_no_data);
            }
        }
    }

    @Override
    public void failure(Throwable error, String content) {
        Logger.error( "RemindActivity", error.getMessage());
        if (NetworkUtil.isNetworkAvailable( this.activity.context)) {
            ToastUtil.showRequestFailed( this.activity.context);
        } else {
            ToastUtil.showNoNetwork( this.activity.context);
        }
        // Same rule as in success. It is judged on the list left by earlier loads, since a failure
        // changes nothing.
        if (this.activity.firstPage) {
            RemindActivity remindActivity;
            boolean isEmpty = this.activity.commonList == null || this.activity.commonList.isEmpty();
            remindActivity = this.activity;
            if (isEmpty) {
                remindActivity.showImage(this.activity.noDataView, true, R.drawable.hh_remind_no_data);
            } else {
                remindActivity.showImage(this.activity.noDataView, false, R.drawable.hh_remind_no_data);
            }
        }
    }
}
