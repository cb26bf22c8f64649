/*
 * Opens the full-screen image viewer for a tapped chat image. It builds an ImageInfoBean list from
 * every type-2 message in the adapter, in list order. It then finds the tapped message in that
 * list by matching content and passes both the list and the index in the Intent.
 */
package cn.galnerel.happyhelp.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.galnerel.happyhelp.activity.ImageScanActivity;
import cn.galnerel.happyhelp.bean.ChatPMMessage;
import cn.galnerel.happyhelp.bean.ImageInfoBean;
import cn.galnerel.happyhelp.util.EventTimer;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

class ImagePreviewClickListener implements
		android.view.View.OnClickListener {
	final ChatAdapter2 adapter;
	private final ChatPMMessage message;

	ImagePreviewClickListener(ChatAdapter2 adapter,
			ChatPMMessage message) {
		this.adapter = adapter;
		this.message = message;
	}
	@Override
	public void onClick(View v) {
		// 友盟事件统计
		MobclickAgent.onEvent(adapter.context, "J_BROWSE_IMAGE");
		EventTimer.startEvent(adapter.context, "J_BROWSE_IMAGE");

		adapter.messages = adapter.getItems();
		int currentPosition = 0;
		ArrayList<ImageInfoBean> list = new ArrayList<ImageInfoBean>();
		for (int i = 0; i < adapter.messages.size(); i++) {
			if (2 == adapter.messages.get(i).getMsgType()) {
				ImageInfoBean infoBean = new ImageInfoBean();
				// The branch uses adapter.isLeft, set by the most recent getView call, and that
				// same value applies to every message in the loop.
				if (adapter.isLeft) {
					infoBean.setLargeUrl(adapter.messages.get(i).getLagerUrl());
					infoBean.setPath(i + "");
				} else {
					// Own images that have a local path use that path as the large image and mark
					// the path "Local". Otherwise the path holds the message's index as a string,
					// for example "5".
					if (!TextUtils.isEmpty(adapter.messages.get(i)
							.getLocalPath())) {
						infoBean.setLargeUrl(adapter.messages.get(i)
								.getLocalPath());
						infoBean.setChatlargeUrl(adapter.messages.get(i)
								.getLagerUrl());
						infoBean.setPath("Local");
					} else {
						infoBean.setLargeUrl(adapter.messages.get(i)
								.getLagerUrl());
						infoBean.setPath(i + "");
					}
				}
				infoBean.setImageUrl(adapter.messages.get(i).getMsgContent());
				list.add(infoBean);
			}
		}
		Intent intent = new Intent(adapter.context, ImageScanActivity.class);
		int length = list.size();
		// The loop does not break, so if several images share the content the last match wins.
		// With no match, the viewer starts at 0.
		for (int i = 0; i < length; i++) {
			if (message.getMsgContent().equals(list.get(i).getImageUrl())) {
				currentPosition = i;
			}
		}
		intent.putExtra("currentItem", currentPosition);
		intent.putExtra("image_data", list);
		adapter.context.startActivity(intent);
	}
}
