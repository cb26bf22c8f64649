/*
 * Captures the full generic type of the delete-member reply so Gson can build the nested
 * GroupMemberInfoBean list instead of raw maps.
 */
package cn.galnerel.happyhelp.adapter;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.bean.GroupMemberInfoBean;

import com.google.gson.reflect.TypeToken;

class DeleteMemberResultType extends TypeToken<BaseDataBean<BaseDataListBean<GroupMemberInfoBean>>>
{
}
