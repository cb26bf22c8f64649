/*
 * Captures BaseDataBean<UserInfoBean> in a TypeToken subclass, so InviteJoinResponseCallback can
 * give Gson the full generic type, including the UserInfoBean parameter, at runtime.
 */
package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.UserInfoBean;

import com.google.gson.reflect.TypeToken;

class InviteJoinTypeToken extends TypeToken<BaseDataBean<UserInfoBean>> {
    final InviteJoinResponseCallback parent;

    InviteJoinTypeToken(
            InviteJoinResponseCallback inviteJoinResponseCallback) {
        super();
        parent = inviteJoinResponseCallback;
    }
}
