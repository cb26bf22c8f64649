/*
 * Captures the generic type BaseDataBean of BaseDataListBean of FocusUserBean, which
 * FriendListCallback passes to Gson to parse the followed-users list.
 */
package cn.galnerel.happyhelp.fragment;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.bean.FocusUserBean;

import com.google.gson.reflect.TypeToken;

class FriendListTypeToken extends TypeToken<BaseDataBean<BaseDataListBean<FocusUserBean>>> {
  final FriendListCallback callback;

  FriendListTypeToken(FriendListCallback callback) {
    this.callback = callback;
  }
}
