/*
 * Handles room presence notices whose data is a string of fields separated by "Ω": a JSON payload,
 * an action code and a toast text. Action "1" adds the joining user to the activity's avatarView
 * when the payload's roomid matches activity.roomId, and action "2" removes the user with the
 * payload's hhpid under the same room check. Both paths replace activity.userList with the list
 * the view returns and hide the avatar view when that list is null or empty. The toast text is
 * shown after either action, even when the room did not match or the JSON failed to parse.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;
import android.text.TextUtils;

import cn.galnerel.happyhelp.bean.RoomUserBean;
import cn.galnerel.happyhelp.handler.MessageCallback;
import cn.galnerel.happyhelp.view.ToastView;

import com.fct.android.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 进入房间接收消息
 */
class RoomUserEnterListener implements MessageCallback {
    final MajorRoomActivity activity;

    RoomUserEnterListener(MajorRoomActivity majorRoomActivity) {
        this.activity = majorRoomActivity;
    }

    public void onMessage(int msgType, int subType, Object data) {

        String[] parts = null;

        String text = data.toString();

        String tip = "";

        if (text.contains("Ω")) {
            // A limit of -1 keeps trailing empty fields, so "{...}Ω1Ω" still yields three parts,
            // with an empty tip.
            parts = text.split("Ω", -1);
            tip = parts[2];
        }

        // Data without the separator leaves parts null, and the message is ignored with no toast.
        if (parts != null) {
            if (parts[1].equals("1")) {

                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(parts[0]);
                    String rid = jsonObject.getString("roomid");

                    if ((!TextUtils.isEmpty(rid)) && (rid.equals(this.activity.roomId))) {
                        RoomUserBean roomUserBean = new RoomUserBean();
                        roomUserBean.setLevel(Integer.parseInt(jsonObject.getString("level")));
                        roomUserBean.setSlevel(Integer.parseInt(jsonObject.getString("slevel")));
                        roomUserBean.setHeadimg(jsonObject.getString("headimg"));
                        roomUserBean.setBackimg(jsonObject.getString("backimg"));
                        // The bean's room id is taken from the event_id field, not roomid, and its
                        // state starts as "0".
                        roomUserBean.setRoomid(jsonObject.getString("event_id"));
                        roomUserBean.setName(jsonObject.getString("name"));
                        roomUserBean.setHhpid(jsonObject.getString("hhpid"));
                        roomUserBean.setAvatar_circle(jsonObject.getString("avatar_circle"));
                        roomUserBean.setState("0");

                        this.activity.userList = this.activity.avatarView.addUser(this.activity.context, roomUserBean);

                        if ((this.activity.userList == null) || (this.activity.userList.isEmpty())) {
                            this.activity.avatarView.setVisibility(View.GONE);
                        } else {
                            this.activity.avatarView.setVisibility(View.VISIBLE);
                        }

                        // When the joining user is the only one in the list, that user is selected
                        // in the avatar view automatically.
                        if (this.activity.userList.size() == 1) {
                            this.activity.avatarView.selectUser(roomUserBean.getHhpid(), roomUserBean.getName());
                        }

                    }

                } catch (JSONException e) {

                    Logger.debug("MajorRoomActivity", "进入房间获取用户信息json解析错误" + e.toString());
                }
                ToastView.showToast(this.activity.context, tip, true);
            } else if (parts[1].equals("2")) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(parts[0]);
                    String rid = jsonObject.getString("roomid");

                    if ((!TextUtils.isEmpty(rid)) && (rid.equals(this.activity.roomId))) {
                        String hhpid = jsonObject.getString("hhpid");
                        // A leave replaces userList and updates avatar visibility as on the join
                        // path.
                        this.activity.userList = this.activity.avatarView.removeUser(hhpid);
                        if ((this.activity.userList == null) || (this.activity.userList.isEmpty())) {
                            this.activity.avatarView.setVisibility(View.GONE);
                        } else {
                            this.activity.avatarView.setVisibility(View.VISIBLE);
                        }
                    }

                } catch (JSONException e) {
                    Logger.debug("MajorRoomActivity", "专业房间退出推送json解析错误" + e.toString());
                }
                // Leaves show the tip as a failure-style toast, joins as a success-style one.
                ToastView.showToast(this.activity.context, tip, false);
            }
        }
    }
}
