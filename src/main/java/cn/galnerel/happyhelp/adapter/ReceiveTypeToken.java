/*
 * Subclassing TypeToken keeps the full generic reply type, BaseDataBean of BaseDataListBean of
 * CommonInfoBean, available to Gson at runtime.
 */
package cn.galnerel.happyhelp.adapter;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.bean.CommonInfoBean;

import com.google.gson.reflect.TypeToken;

    class ReceiveTypeToken extends TypeToken<BaseDataBean<BaseDataListBean<CommonInfoBean>>> {
    }
