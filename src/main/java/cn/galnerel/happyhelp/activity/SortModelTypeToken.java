/*
 * TypeToken subclass that captures the nested SortModel list type so Gson can parse address book
 * responses. It holds the AddressBookListCallback that created it.
 */
package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;

import com.fct.android.sortlistview.SortModel;
import com.google.gson.reflect.TypeToken;

class SortModelTypeToken extends TypeToken<BaseDataBean<BaseDataListBean<SortModel>>> {
    final AddressBookListCallback owner;

    SortModelTypeToken(AddressBookListCallback owner) {
        this.owner = owner;
    }
}
