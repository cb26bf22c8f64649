/*
 * Loads one page of deal records into DealRecordActivity. Gson parses the body through
 * DealRecordTypeToken into a data bean that wraps a list bean of DealRecordFatherBean groups. On
 * status "1", the list bean's isover and min values are copied to the activity and the adapter
 * groups are replaced or appended. The rows are then expanded. The activity's isFirstPage flag,
 * set by DealRecordRefreshListener before loading, decides replace versus append and whether the
 * no-record image is updated.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Context;
import android.text.TextUtils;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.util.AppUtils;
import cn.galnerel.happyhelp.util.EventTimer;
import cn.galnerel.happyhelp.view.CustomToast;

import com.fct.android.util.Logger;
import com.fct.android.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.umeng.analytics.MobclickAgent;

class DealRecordCallback extends BaseResponseHandler {

    DealRecordCallback(final DealRecordActivity dealRecordActivity,
                       Context context, boolean showDialog) {
        super(context, showDialog);
        activity = dealRecordActivity;
    }

    /**
     * 发盘记录列表加载成功，并进行数据处理及展示
     */
    @Override
    public void success(String s) {
        Logger.info("DealRecordActivity", s);
        if (!TextUtils.isEmpty(s)) {
            Gson gson = new Gson();
            BaseDataBean dataBean = null;
            try {
                // A JsonSyntaxException leaves dataBean null, which is then reported as a data
                // error.
                dataBean = (BaseDataBean) gson.fromJson(s,
                        (new DealRecordTypeToken(this)).getType());
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            if (dataBean == null) {
                ToastUtil.showDataError(activity.context);
            } else if ("1".equals(dataBean.getStatus())) {
                MobclickAgent.onEvent(activity.context, "Q_MAKE_A_BARGAIN_RECORD");
                EventTimer.onEvent(activity.context, "Q_MAKE_A_BARGAIN_RECORD");
                // selectedGroup holds the list bean's isover value. DealRecordRefreshListener
                // compares it with pageNum to decide whether a pull-up loads another page.
                activity.selectedGroup = ((BaseDataListBean) dataBean.getInfo()).getIsover();
                activity.minValue = ((BaseDataListBean) dataBean.getInfo()).getMin();
                // The first page replaces recordList and the adapter groups. Later pages go to the
                // adapter through addGroups, and recordList is not reassigned here.
                if (activity.isFirstPage) {
                    activity.recordList = ((BaseDataListBean) dataBean.getInfo()).getList();
                    activity.adapter.setGroups(activity.recordList);
                } else {
                    activity.adapter.addGroups(((BaseDataListBean) dataBean.getInfo()).getList());
                }
                // The group count is taken from recordList, and a null list counts as zero, so
                // nothing is expanded.
                int count = activity.recordList == null ? 0 : activity.recordList.size();
                Logger.warn("DealRecordActivity", count + "");
                for (int i = 0; i < count; ++i)
                    activity.listView.expandGroup(i);
            } else {
                CustomToast.showToast(activity.context, dataBean.getMessage(),
                        false);
            }
        } else {
            ToastUtil.showDataError(activity.context);
        }
        // Only the first page shows or hides the no-record image. A later page, whatever its
        // outcome, leaves the image as it was.
        if (activity.isFirstPage) {
            if (activity.recordList == null || activity.recordList.isEmpty())
                activity.showImage(activity.noDataImage, true, R.drawable.hh_no_record);
            else
                activity.showImage(activity.noDataImage, false,
                        R.drawable.hh_no_record);
        }
    }

    /**
     * 列表加载完成后，下拉刷新组件停止刷新
     */
    @Override
    public void onFinish() {
        // Stops the pull-to-refresh spinner before handing over to the base handler's onFinish.
        activity.refreshListView.onRefreshComplete();
        super.onFinish();
    }


    @Override
    public void failure(Throwable error, String content) {
        Logger.warn("DealRecordActivity", error.getMessage());
        if (!AppUtils.isNetworkAvailable(activity.context))
            ToastUtil.showNoNetwork(activity.context);
        else
            ToastUtil.showRequestFailed(activity.context);
        // Failure applies the same rule as success: the image changes only on the first page and
        // depends on whether recordList holds records.
        if (activity.isFirstPage) {
            if (activity.recordList == null || activity.recordList.isEmpty())
                activity.showImage(activity.noDataImage, true, R.drawable.hh_no_record);
            else
                activity.showImage(activity.noDataImage, false,
                        R.drawable.hh_no_record);
        }
    }

    final DealRecordActivity activity;
}
