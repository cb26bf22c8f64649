/*
 * Captures the generic type BaseDataBean of BaseDataListBean of CommonInfoBean, which
 * FriendDynamicListCallback passes to Gson to parse the dynamic list.
 */
package cn.galnerel.happyhelp.fragment;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.bean.CommonInfoBean;

import com.google.gson.reflect.TypeToken;

class FriendDynamicListTypeToken extends TypeToken<BaseDataBean<BaseDataListBean<CommonInfoBean>>> {
  final FriendDynamicListCallback callback;

  FriendDynamicListTypeToken(FriendDynamicListCallback callback) {
    this.callback = callback;
  }
}
