/*
 * Handles the grouped comment list response for CommentDataOneselfFragment. success parses the
 * body with CommentDataOneselfTypeToken. On status "1" it stores the paging values and replaces or
 * appends groups in the expandable adapter, choosing by isFirstPage. On a first page it also
 * reports counts through activityCallback. It then queues CommentDataOneselfVoicePrefetchTask. The
 * empty-state image always uses wom_system_list_no_data after success, while failure picks between
 * two other drawables using the static CommentDataActivity.commentRole. onFinish stops the
 * pull-to-refresh indicator.
 */
package cn.galnerel.happyhelp.fragment;

import android.content.Context;
import android.text.TextUtils;

import cn.galnerel.happyhelp.HHApplication;
import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.activity.CommentDataActivity;
import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.bean.CommentDataGroupBean;
import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.ToastUtil;

import com.fct.android.util.LogUtil;
import com.fct.android.util.TipToast;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

class CommentDataOneselfCallback extends BaseResponseHandler {
    final CommentDataOneselfFragment fragment;

    CommentDataOneselfCallback(CommentDataOneselfFragment fragment2, Context context, boolean isShowProgressDialog) {
        super(context, isShowProgressDialog);
        this.fragment = fragment2;
    }

    @Override
    public void success(String str) {
        LogUtil.info("CommentDataOneselfFragment", str);
        // An empty body is reported as a data error, but the empty-state check below still runs.
        if (TextUtils.isEmpty(str)) {
            TipToast.showDataError(this.fragment.context);
        } else {
            BaseDataBean<BaseDataListBean<CommentDataGroupBean>> collectDynamicBean = null;
            try {
                // Malformed JSON is caught and leaves the bean null, which the next branch reports
                // as a data error.
                collectDynamicBean = (BaseDataBean<BaseDataListBean<CommentDataGroupBean>>) new Gson().fromJson(str, new CommentDataOneselfTypeToken(this).getType());
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            if (collectDynamicBean == null) {
                TipToast.showDataError(this.fragment.context);
            } else if ("1".equals(collectDynamicBean.getStatus())) {
                // lastPosition is later compared with the fragment's role by the refresh listener
                // to decide whether to load more.
                this.fragment.lastPosition = collectDynamicBean.getInfo().getIsover();
                this.fragment.minValue = collectDynamicBean.getInfo().getMin();
                // A first page replaces groupBeans and the adapter groups. Later pages are
                // appended through addGroups, and groupBeans keeps its reference.
                if (this.fragment.isFirstPage) {
                    this.fragment.groupBeans = collectDynamicBean.getInfo().getList();
                    this.fragment.adapter.setGroups(this.fragment.groupBeans);
                    // The counts are pushed only on a first page. Each number is turned into a
                    // string by concatenation, so a count of 3 arrives as "3".
                    this.fragment.activityCallback.setUseAndSysCounts(collectDynamicBean.getInfo().getUse_count()+"",collectDynamicBean.getInfo().getSys_count()+"");
                    this.fragment.activityCallback.setPeopleAndEveCounts(collectDynamicBean.getInfo().getPeop_count()+"",collectDynamicBean.getInfo().getEve_count()+"");
                } else {
                    this.fragment.adapter.addGroups(collectDynamicBean.getInfo().getList());
                }
                // Voice prefetch runs on the application pool only when groupBeans has at least
                // one group.
                if (this.fragment.groupBeans != null && this.fragment.groupBeans.size() > 0) {
                    ((HHApplication) this.fragment.context.getApplicationContext()).getThreadPool().execute(new CommentDataOneselfVoicePrefetchTask(this));
                }
            } else {
                ToastUtil.showToast(this.fragment.context, collectDynamicBean.getMessage(), false);
            }
        }
        if (this.fragment.isFirstPage) {
            if (this.fragment.groupBeans == null || this.fragment.groupBeans.isEmpty()) {
                this.fragment.showImage(this.fragment.noDataImage, true, R.drawable.wom_system_list_no_data);
            } else {
                this.fragment.showImage(this.fragment.noDataImage, false, R.drawable.wom_system_list_no_data);
            }
        }
    }

    @Override
    public void onFinish() {
        this.fragment.refreshListView.onRefreshComplete();
        super.onFinish();
    }

    @Override
    public void failure(Throwable error, String content) {
        LogUtil.error("CommentDataOneselfFragment", error.getMessage());
        if (NetworkUtil.isNetworkAvailable(this.fragment.context)) {
            TipToast.showRequestFailed(this.fragment.context);
        } else {
            TipToast.showNoNetwork(this.fragment.context);
        }
        // On failure, the image depends on commentRole: "personalInfo" selects
        // wom_other_list_no_data, and any other value selects wom_selfthank_list_no_data.
        if (this.fragment.isFirstPage) {
            if (this.fragment.groupBeans == null || this.fragment.groupBeans.isEmpty()) {
                if ("personalInfo".equals(CommentDataActivity.commentRole)) {
                    this.fragment.showImage(this.fragment.noDataImage, true, R.drawable.wom_other_list_no_data);
                }else{
                    this.fragment.showImage(this.fragment.noDataImage, true, R.drawable.wom_selfthank_list_no_data);
                }
            } else {
                if ("personalInfo".equals(CommentDataActivity.commentRole)) {
                    this.fragment.showImage(this.fragment.noDataImage, false, R.drawable.wom_other_list_no_data);
                }else{
                    this.fragment.showImage(this.fragment.noDataImage, false, R.drawable.wom_selfthank_list_no_data);
                }
            }
        }

    }
}
