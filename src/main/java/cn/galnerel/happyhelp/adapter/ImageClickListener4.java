/*
 * Opens the full-screen image viewer when an image row is tapped. It first collects every type-2
 * message in the adapter into a list of ImageInfoBean. It then finds the position of the tapped
 * image in that list and passes both to ImageScanActivity.
 */
package cn.galnerel.happyhelp.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.galnerel.happyhelp.activity.ImageScanActivity;
import cn.galnerel.happyhelp.bean.ChatMessage;
import cn.galnerel.happyhelp.bean.ImageInfoBean;
import cn.galnerel.happyhelp.util.EventTimer;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

class ImageClickListener4 implements View.OnClickListener {

    final MajorRoomChatAdapter adapter;
    private final ChatMessage message;

    ImageClickListener4(MajorRoomChatAdapter adapter, ChatMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(adapter.context, "J_BROWSE_IMAGE");

        EventTimer.startEvent(adapter.context, "J_BROWSE_IMAGE");

        // The field holding the adapter's messages is replaced by the current item list, so the
        // viewer sees what the list shows now.
        adapter.messages = adapter.getItems();
        ArrayList<ImageInfoBean> arrayList = new ArrayList<ImageInfoBean>();

        for (int i = 0, chatMsgSize = adapter.messages.size(); i < chatMsgSize; i++) {
            if (2 == adapter.messages.get(i).getMsgType()) {
                ImageInfoBean imageInfoBean = new ImageInfoBean();
                // isLeft is the adapter field that getView last set, so it follows the row bound
                // most recently and not the tapped message. When it is false, a message with a
                // local path gets that path as its large url and "Local" as its path.
                if (!adapter.isLeft) {
                    if (!TextUtils.isEmpty(adapter.messages.get(i).getLocalPath())) {
                        imageInfoBean.setLargeUrl(adapter.messages.get(i).getLocalPath());
                        imageInfoBean.setChatlargeUrl(adapter.messages.get(i).getLagerUrl());
                        imageInfoBean.setPath("Local");
                    } else {
                        imageInfoBean.setLargeUrl(adapter.messages.get(i).getLagerUrl());
                        imageInfoBean.setPath("");
                    }
                } else {
                    imageInfoBean.setLargeUrl(adapter.messages.get(i).getLagerUrl());
                    imageInfoBean.setPath("");
                }
                imageInfoBean.setImageUrl(adapter.messages.get(i).getMsgContent());
                arrayList.add(imageInfoBean);
            }
        }
        Intent intent = new Intent(adapter.context, ImageScanActivity.class);
        // the last image matching the clicked message is shown first
        int currentItem = 0;
        // If nothing matches, currentItem stays 0. For example, with image urls A, B, A and a tap
        // on A, the result is 2.
        for (int i = 0, arrSize = arrayList.size(); i < arrSize; i++) {
            if (message.getMsgContent().equals(arrayList.get(i).getImageUrl())) {
                currentItem = i;
            }
        }
        intent.putExtra("currentItem", currentItem);
        intent.putExtra("image_data", arrayList);
        adapter.context.startActivity(intent);
    }
}
