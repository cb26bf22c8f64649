/*
 * Subclasses Gson's TypeToken so the full nested generic type
 * BaseDataBean<BaseDataListBean<CoinDetailFatherBean>> reaches the parser, and keeps a reference
 * to the fragment.
 */
package cn.galnerel.happyhelp.fragment;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.bean.CoinDetailFatherBean;

import com.google.gson.reflect.TypeToken;

class CoinDetailTypeToken2 extends TypeToken<BaseDataBean<BaseDataListBean<CoinDetailFatherBean>>> {
    final CoinDetailFragment fragment;

    CoinDetailTypeToken2(CoinDetailFragment fragment2) {
        super();
        this.fragment = fragment2;
    }
}
