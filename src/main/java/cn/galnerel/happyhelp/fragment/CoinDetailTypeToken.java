/*
 * Gson TypeToken subclass that captures the full nested type
 * BaseDataBean<BaseDataListBean<CoinDetailFatherBean>>, which lets the load callback parse
 * responses into typed beans.
 */
package cn.galnerel.happyhelp.fragment;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.bean.CoinDetailFatherBean;

import com.google.gson.reflect.TypeToken;

class CoinDetailTypeToken extends TypeToken<BaseDataBean<BaseDataListBean<CoinDetailFatherBean>>> {

    final CoinDetailLoadCallback owner;

    CoinDetailTypeToken(CoinDetailLoadCallback coinDetailLoadCallback) {
        owner = coinDetailLoadCallback;
    }

}
