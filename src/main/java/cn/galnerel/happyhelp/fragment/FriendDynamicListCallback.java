/*
 * Handles the server response for FriendDynamicFragment's dynamic list. It parses the body with
 * Gson, then replaces or appends adapter items depending on the fragment's needsRefresh flag. A
 * refresh also caches the raw response with DBUtil. Each success records paging state from the
 * response, while bad data and failures show toasts. After a refresh, the no-data image is shown
 * or hidden.
 */
package cn.galnerel.happyhelp.fragment;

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

import java.lang.reflect.Type;
import java.util.ArrayList;

class FriendDynamicListCallback extends BaseResponseHandler {
  final FriendDynamicFragment fragment;

  FriendDynamicListCallback(FriendDynamicFragment fragment, Context context, boolean showProgress) {
    super(context, showProgress);
    this.fragment = fragment;
  }

  @Override
  public void success(String response) {
    Logger.info("FriendDynamicFragment", response);
    BaseDataBean baseDataBean = null;
    if(!TextUtils.isEmpty(response)) {
      Gson gson = new Gson();
      Type type = new FriendDynamicListTypeToken(this).getType();

      // A malformed body is caught and leaves baseDataBean null, so it falls into the data-error
      // toast below instead of throwing.
      try {
        baseDataBean = (BaseDataBean) gson.fromJson(response, type);
      } catch (JsonSyntaxException e) {
        e.printStackTrace();
      }

      if(baseDataBean == null) {
        ToastUtil.showDataError(fragment.context);
      } else if("1".equals(baseDataBean.getStatus())) {
        ArrayList arrayList = new ArrayList();
        // Paging state for the next pull-up: isover goes into lastPosition, which
        // FriendDynamicPullRefreshListener compares with pageIndex before loading more, and min
        // goes into minValue.
        fragment.lastPosition = ((BaseDataListBean) baseDataBean.getInfo()).getIsover();
        fragment.minValue = ((BaseDataListBean) baseDataBean.getInfo()).getMin();
        // A refresh replaces beans and the adapter items, then stores the whole raw response in
        // the database with an empty type.
        if(fragment.needsRefresh) {
          arrayList = ((BaseDataListBean) baseDataBean.getInfo()).getList();
          fragment.beans = arrayList;
          fragment.adapter.setItems(fragment.beans);
          CacheBean cacheBean = new CacheBean();
          cacheBean.setType("");
          cacheBean.setContent(response);
          DBUtil.addDynamicList(fragment.context, cacheBean);
        } else {
          arrayList = ((BaseDataListBean) baseDataBean.getInfo()).getList();
          fragment.adapter.addItems(((BaseDataListBean) baseDataBean.getInfo()).getList());
        }

        // Every successful page, whether a refresh or a load-more, is handed to
        // NetRequests.saveInfoBeans.
        NetRequests.saveInfoBeans(fragment.context, arrayList);
        MobclickAgent.onEvent(fragment.context, "P_DYNMIC_LIST_GET");
        EventTimer.startEvent(fragment.context, "P_DYNMIC_LIST_GET");
      } else {
        CustomToast.showToast(fragment.context, baseDataBean.getMessage(), false);
      }
    } else {
      ToastUtil.showDataError(fragment.context);
    }

    // The no-data image changes only after a refresh: it is hidden when beans has items and shown
    // when beans is null or empty. A load-more leaves it as it was.
    if(fragment.needsRefresh) {
      if(fragment.beans != null && !fragment.beans.isEmpty()) {
        fragment.showImage(fragment.noDataImage, false, R.drawable.dynamic_no_data);
      } else {
        fragment.showImage(fragment.noDataImage, true, R.drawable.dynamic_no_data);
      }
    }

  }

  @Override
  public void onFinish() {
    // Stops the pull-to-refresh animation before the base handler finishes.
    fragment.refreshListView.onRefreshComplete();
    super.onFinish();
  }

  @Override
  public void failure(Throwable error, String message) {
    Logger.error("FriendDynamicFragment", error.getMessage());
    // The toast tells a missing network apart from a failed request.
    if(!NetworkUtil.isNetworkAvailable(fragment.context)) {
      ToastUtil.showNetworkError(fragment.context);
    } else {
      ToastUtil.showRequestFailed(fragment.context);
    }

    // The same no-data rule as on success, so a failed refresh with no earlier items still shows
    // the image.
    if(fragment.needsRefresh) {
      if(fragment.beans != null && !fragment.beans.isEmpty()) {
        fragment.showImage(fragment.noDataImage, false, R.drawable.dynamic_no_data);
      } else {
        fragment.showImage(fragment.noDataImage, true, R.drawable.dynamic_no_data);
      }
    }

  }
}
