/*
 * Captures the generic type BaseDataBean of BaseDataListBean of CommonInfoBean; subclassing
 * TypeToken keeps these type arguments available at runtime for Gson.
 */
package cn.galnerel.happyhelp.fragment;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.bean.CommonInfoBean;

import com.google.gson.reflect.TypeToken;

class FriendDynamicFragmentTypeToken extends TypeToken<BaseDataBean<BaseDataListBean<CommonInfoBean>>> {
  final FriendDynamicFragment fragment;

  FriendDynamicFragmentTypeToken(FriendDynamicFragment fragment) {
    this.fragment = fragment;
  }
}
