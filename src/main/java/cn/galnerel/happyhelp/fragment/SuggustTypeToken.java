/*
 * Gson type token that keeps the generic response type
 * BaseDataBean<BaseDataListBean<SuggustBean>>, which erasure would otherwise hide from fromJson.
 */
package cn.galnerel.happyhelp.fragment;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.bean.SuggustBean;

import com.google.gson.reflect.TypeToken;

class SuggustTypeToken extends TypeToken<BaseDataBean<BaseDataListBean<SuggustBean>>> {
}
