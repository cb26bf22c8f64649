/*
 * Applies pushed join and leave notices to the room screen. Each message is a string of three
 * parts separated by Ω: a JSON payload, a kind, and the text to toast. Kind "1" adds the joining
 * user to the avatar view and kind "2" removes the leaving one. Both are ignored unless the
 * payload's roomid equals this room's id, and a message without Ω does nothing. The list each
 * avatar-view call returns replaces roomUsers.
 */
package cn.galnerel.happyhelp.activity;

import android.text.TextUtils;

import cn.galnerel.happyhelp.bean.RoomUserBean;
import cn.galnerel.happyhelp.handler.MessageCallback;
import cn.galnerel.happyhelp.view.ToastUtil;

import com.fct.android.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 普通房间推送消息回调
 */
class RoomUserMessageHandler implements MessageCallback {
    final CommonRoomActivity activity ;
    RoomUserMessageHandler(CommonRoomActivity roomActivity){
        activity =roomActivity;
    }
    @Override
    public void onMessage(int msgType, int msgSubType, Object obj) {
        String msg = obj.toString();
        String[] messages = null;
        String message = "";
        if (msg.contains("Ω")) {
            // A limit of -1 keeps empty trailing parts, so a message ending in "Ω1Ω" still yields
            // three parts with an empty toast text.
            messages = msg.split("Ω", -1);
            message = messages[2];
        }
        if (messages != null) {
            if (messages[1].equals("1")) { // 进入普通房间获取用户推送
                try {
                    // The toast is shown before the room check, so notices for other rooms are
                    // toasted as well.
                    ToastUtil.showToast(activity.context, message, true);
                    JSONObject dataObject = new JSONObject(messages[0]);
                    String rid = dataObject.getString("roomid");
                    if (!TextUtils.isEmpty(rid) && rid.equals(activity.roomId)) {
                        RoomUserBean user = new RoomUserBean();
                        // level and slevel arrive as strings and are converted with
                        // Integer.parseInt.
                        user.setLevel(Integer.parseInt(dataObject.getString("level")));
                        user.setSlevel(Integer.parseInt(dataObject.getString("slevel")));
                        user.setHeadimg(dataObject.getString("headimg"));
                        user.setBackimg(dataObject.getString("backimg"));
                        user.setName(dataObject.getString("name"));
                        user.setHhpid(dataObject.getString("hhpid"));
                        user.setAvatar_circle(dataObject.getString("avatar_circle"));

                        String hhpid = activity.settings.getHhpid();
                        String master_hhpid = activity.commonRoom.getMaster().getHhpid();
                        // The room master's view always gets the user through addUserBeforeLast.
                        // Other users get the same only while the ear is open, that is, while
                        // earIcon is selected.
                        if (hhpid.equals(master_hhpid)) { // 是楼主自己就不加过滤直接加人
                            activity.roomUsers = activity.avatarShowView.addUserBeforeLast(activity.context, user);
                        } else {
                            if (activity.earIcon.isSelected()) { // 进入普通房间后，判断耳朵的开关打开状态
                                activity.roomUsers = activity.avatarShowView.addUserBeforeLast(activity.context, user);
                            } else {
                                // With the ear closed, the user goes in through
                                // insertUserBeforeLast and the group count text is refreshed; six
                                // users shows "6人".
                                activity.roomUsers = activity.avatarShowView.insertUserBeforeLast(user);
                                activity.groupNumText.setText(new StringBuilder().append(activity.roomUsers.size()).append("人").toString());
                            }
                        }
                    }
                } catch (JSONException e) {
                    Logger.error("CommonRoomActivity", "进入普通房间获取用户信息json解析错误" + e.toString());
                }
            } else if (messages[1].equals("2")) { // 普通房间退出房间推送
                try {
                    // Leave notices toast with false, while join notices toast with true.
                    ToastUtil.showToast(activity.context, message, false);
                    JSONObject dataObject = new JSONObject(messages[0]);
                    String rid = dataObject.getString("roomid");
                    if (!TextUtils.isEmpty(rid) && rid.equals(activity.roomId)) {
                        String hhpid = dataObject.getString("hhpid");
                        // 退出房间，就删除用户
                        activity.roomUsers = activity.avatarShowView.removeUser(hhpid);

                        // The count is refreshed only while the ear is closed, matching the join
                        // branch, where the group layout is shown.
                        if (activity.earIcon.isSelected() == false) { // 进入普通房间后，判断耳朵的开关打开状态
                            activity.groupNumText.setText(new StringBuilder().append(activity.roomUsers.size()).append("人").toString());
                        }
                        // The user who left is dropped from talkingUsers. The i-- keeps the index
                        // on the element that shifted into slot i.
                        for (int i = 0; i < activity.talkingUsers.size(); i++) {
                            // Only entries flagged is_talk "1" for the leaving hhpid are removed;
                            // all others stay.
                            String is_talk = activity.talkingUsers.get(i).getIs_talk();
                            if ("1".equals(is_talk) && hhpid.equals(activity.talkingUsers.get(i).getHhpid())) {
                                activity.talkingUsers.remove(i);
                                i--;
                            }
                        }
                    }
                } catch (JSONException e) {
                    Logger.error("CommonRoomActivity", "普通房间退出推送json解析错误" + e.toString());
                }
            }
        }
    }

}
