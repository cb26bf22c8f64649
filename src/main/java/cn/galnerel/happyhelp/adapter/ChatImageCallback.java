/*
 * Handles the server reply after a chat image upload. It parses the reply into image info, copies
 * the first picture's URLs and paths onto the message, rewrites the message's affiliate JSON, and
 * reports the outcome to the adapter's handler. A parse failure or a status other than "1" posts
 * 15, an empty reply posts 17, and a success posts 14 with the updated message as its payload.
 * onFinish separately posts 13 to the same handler.
 */
package cn.galnerel.happyhelp.adapter;

import android.os.Message;
import android.text.TextUtils;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.bean.ChatGroupMessage;
import cn.galnerel.happyhelp.bean.ChatStrToJsonBean;
import cn.galnerel.happyhelp.bean.ImageInfoBean;
import cn.galnerel.happyhelp.callback.TaskCallback;
import cn.galnerel.happyhelp.util.JsonUtils;

import com.fct.android.util.Logger;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

class ChatImageCallback implements TaskCallback {
    final ChatGroupAdapter adapter;
    private final ChatGroupMessage message;

    ChatImageCallback(ChatGroupAdapter adapter, ChatGroupMessage chatGroupMessage) {
        this.adapter = adapter;
        message = chatGroupMessage;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(String content) {
        Logger.debug("QunChatAdapter", content);
        if (!TextUtils.isEmpty(content)) {
            ChatStrToJsonBean jsonBean;
            BaseDataBean<BaseDataListBean<ImageInfoBean>> dataBean;

            try {
                // The type token keeps the nested generic type so Gson can build
                // BaseDataBean<BaseDataListBean<ImageInfoBean>>. Malformed JSON is caught and
                // takes the same path as a failed status.
                dataBean = new Gson().fromJson(content, new ImageInfoTypeToken(this).getType());
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                dataBean = null;
            }
            if (dataBean != null && dataBean.getStatus().equals("1")) {
                // The parsed list is stored on the adapter, so other adapter code sees it too.
                // Only element 0 is copied onto this message.
                adapter.imageInfos = dataBean.getInfo().getPicture();

                message.setLagerUrl(adapter.imageInfos.get(0).getLargeUrl());
                message.setCutImgUrl(adapter.imageInfos.get(0).getImageUrl());
                message.setLocalPath(adapter.imageInfos.get(0).getPath());
                // The message content becomes the local cut path of the uploaded picture,
                // replacing what it held before.
                message.setMsgContent(adapter.imageInfos.get(0).getLocalcutpath());

                jsonBean = new ChatStrToJsonBean();
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(message
                            .getAffiliate());
                    // The affiliate is rebuilt only if it already has a cutImgUrl key. The new
                    // JSON comes from a ChatStrToJsonBean holding the server URLs and the current
                    // user's nickname, so keys of the old affiliate that the bean lacks are not
                    // carried over.
                    if (jsonObject.has("cutImgUrl")) {
                        jsonBean.setCutImgUrl(JsonUtils.getString(jsonObject,
                                "cutImgUrl"));
                        jsonBean.setLagerUrl(adapter.imageInfos.get(0)
                                .getLargeUrl());
                        jsonBean.setNickName(adapter.prefs.getNickName());
                        jsonBean.setCutImgUrl(adapter.imageInfos.get(0)
                                .getImageUrl());

                        String affiliate = new Gson().toJson(jsonBean);
                        message.setAffiliate(affiliate);
                    }
                } catch (JSONException e) {
                    // If the affiliate is not valid JSON it stays unchanged, and the success
                    // message is still posted below.
                    e.printStackTrace();
                }
                Message msg = new Message();
                msg.what = 14;
                msg.obj = message;
                adapter.handler.sendMessage(msg);

            } else {
                adapter.handler.sendEmptyMessage(15);
            }
        } else {
            adapter.handler.sendEmptyMessage(17);
        }
    }

    @Override
    public void onFinish() {
        adapter.handler.sendEmptyMessage(13);
    }

}
