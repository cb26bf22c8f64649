/*
 * Opens the image viewer on a tapped chat picture, with every picture in the conversation
 * available as a page. It walks the adapter's messages and turns each type-2 message into an
 * ImageInfoBean. It passes that list to ImageScanActivity, starting on the page whose image URL
 * equals the tapped message's content.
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

class ImageBrowseClickListener implements View.OnClickListener
{
	final CommonRoomChatAdapter adapter;
	private final ChatMessage message;

	ImageBrowseClickListener(CommonRoomChatAdapter adapter, ChatMessage message)
	{
		this.adapter = adapter;
		this.message = message;
	}

	@Override
	public void onClick(View v)
	{
		MobclickAgent.onEvent(adapter.context, "J_BROWSE_IMAGE");
		EventTimer.startEvent(adapter.context, "J_BROWSE_IMAGE");
		// Refreshes the adapter's shared messages field from its current items before walking it.
		adapter.messages = adapter.getItems();
		ArrayList<ImageInfoBean> imageLists = new ArrayList<ImageInfoBean>();
		for (int i = 0; i < adapter.messages.size(); i++)
		{
			if (2 == adapter.messages.get(i).getMsgType())
			{
				ImageInfoBean imageInfo = new ImageInfoBean();
				// When isLeft is false and a message has a local file path, the viewer gets that
				// path marked "Local" plus the remote large URL. Otherwise it gets only the remote
				// large URL with an empty path.
				if (!adapter.isLeft)
				{
					if (!TextUtils.isEmpty(adapter.messages.get(i).getLocalPath()))
					{
						imageInfo.setLargeUrl(adapter.messages.get(i).getLocalPath());
						imageInfo.setChatlargeUrl(adapter.messages.get(i).getLagerUrl());
						imageInfo.setPath("Local");
					}
					else
					{
						imageInfo.setLargeUrl(adapter.messages.get(i).getLagerUrl());
						imageInfo.setPath("");
					}
				}
				else
				{
					imageInfo.setLargeUrl(adapter.messages.get(i).getLagerUrl());
					imageInfo.setPath("");
				}
				imageInfo.setImageUrl(adapter.messages.get(i).getMsgContent());
				imageLists.add(imageInfo);
			}
		}
		Intent intent = new Intent(adapter.context, ImageScanActivity.class);
		intent.putExtra("image_data", imageLists);
		int currentIndex = 0;
		int count = imageLists.size();
		// The loop does not stop at a match, so if pictures 1 and 3 have equal content the viewer
		// opens at page 3; with no match it opens at page 0.
		for (int i = 0; i < count; i++)
		{
			if (message.getMsgContent().equals(imageLists.get(i).getImageUrl()))
			{
				currentIndex = i;
			}
		}
		intent.putExtra("currentItem", currentIndex);
		adapter.context.startActivity(intent);
	}

}
