/*
 * Supplies Gson with the runtime generic type BaseDataBean<GroupInfoBean>, so
 * LoadGroupInfoCallback gets a typed info field.
 */
package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.GroupInfoBean;

import com.google.gson.reflect.TypeToken;

class GroupInfoTypeToken extends
        TypeToken<BaseDataBean<GroupInfoBean>> {

    GroupInfoTypeToken(final LoadGroupInfoCallback loadGroupInfoCallback) {
        super();
        owner = loadGroupInfoCallback;
    }

    final LoadGroupInfoCallback owner;
}
