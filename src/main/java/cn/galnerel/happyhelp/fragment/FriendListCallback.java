/*
 * Handles the server response for FriendListFragment's followed-users list. It parses the body
 * with Gson, then replaces or appends adapter items depending on initialLoad. A first load also
 * makes focusUsers the new list and saves it with DBUtil. Each success stores paging state and
 * shows or hides the recommendation banner. Bad data and failures show toasts, and after a first
 * load the empty view is toggled.
 */
package cn.galnerel.happyhelp.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.db.DBUtil;
import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.util.EventTimer;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.CustomToast;

import com.fct.android.util.Logger;
import com.fct.android.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;

class FriendListCallback extends BaseResponseHandler {
  final FriendListFragment fragment;

  FriendListCallback(FriendListFragment fragment, Context context, boolean showProgress) {
    super(context, showProgress);
    this.fragment = fragment;
  }

  @Override
  public void success(String response) {
    Logger.info("FriendListFragment", response);
    BaseDataBean baseDataBean = null;
    if(!TextUtils.isEmpty(response)) {
      Gson gson = new Gson();
      Type type = new FriendListTypeToken(this).getType();

      // A malformed body is caught and leaves baseDataBean null, which leads to the data-error
      // toast rather than an exception.
      try {
        baseDataBean = (BaseDataBean) gson.fromJson(response, type);
      } catch (JsonSyntaxException e) {
        e.printStackTrace();
      }

      if(baseDataBean == null) {
        ToastUtil.showDataError(fragment.context);
      } else {
        if("1".equals(baseDataBean.getStatus())) {
          // isover goes into selectedIndex and min into minId; FriendListPullRefreshListener loads
          // another page only when offset equals selectedIndex.
          fragment.selectedIndex = ((BaseDataListBean) baseDataBean.getInfo()).getIsover();
          fragment.minId = ((BaseDataListBean) baseDataBean.getInfo()).getMin();
          // On a first load focusUsers is replaced and saved to the database; later pages go to
          // the adapter only.
          if(fragment.initialLoad) {
            fragment.focusUsers = ((BaseDataListBean) baseDataBean.getInfo()).getList();
            fragment.adapter.setItems(fragment.focusUsers);
            DBUtil.addFriendList(fragment.context, fragment.focusUsers);
          } else {
            fragment.adapter.addItems(((BaseDataListBean) baseDataBean.getInfo()).getList());
          }

          // A count of "0" hides the banner. Any other value, null included, shows it with the
          // count inserted: "3" gives a text saying you have 3 people you may know.
          if("0".equals(((BaseDataListBean) baseDataBean.getInfo()).getAdd_foucus_count())) {
            fragment.recommendLayout.setVisibility(View.GONE);
          } else {
            fragment.recommendLayout.setVisibility(View.VISIBLE);
            fragment.addFriendNumView.setText("您有" + ((BaseDataListBean) baseDataBean.getInfo()).getAdd_foucus_count() + "位可能认识的人");
          }

          MobclickAgent.onEvent(fragment.context, "P_FOLLOW_LIST_GET");
          EventTimer.startEvent(fragment.context, "P_FOLLOW_LIST_GET");
        } else {
          // A non-success status also hides the banner before showing the server's message.
          fragment.recommendLayout.setVisibility(View.GONE);
          CustomToast.showToast(fragment.context, baseDataBean.getMessage(), false);
        }
      }
    } else {
      ToastUtil.showDataError(fragment.context);
    }

    // Only a first load updates the empty view: it is hidden when focusUsers has items and made
    // visible when focusUsers is null or empty.
    if(fragment.initialLoad) {
      if(fragment.focusUsers != null && !fragment.focusUsers.isEmpty()) {
        fragment.showImage(fragment.noDataView, false, R.drawable.interest_list_no_data);
      } else {
        fragment.noDataView.setVisibility(View.VISIBLE);
        fragment.showImage(fragment.noDataView, true, R.drawable.interest_list_no_data);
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
    Logger.error("FriendListFragment", error.getMessage());
    // The toast tells a missing network apart from a failed request.
    if(!NetworkUtil.isNetworkAvailable(fragment.context)) {
      ToastUtil.showNetworkError(fragment.context);
    } else {
      ToastUtil.showRequestFailed(fragment.context);
    }

    // The same empty-view rule as on success, so a failed first load with no earlier users still
    // shows it.
    if(fragment.initialLoad) {
      if(fragment.focusUsers != null && !fragment.focusUsers.isEmpty()) {
        fragment.showImage(fragment.noDataView, false, R.drawable.interest_list_no_data);
      } else {
        fragment.showImage(fragment.noDataView, true, R.drawable.interest_list_no_data);
      }
    }

  }
}
