/*
 * Opens the map screen when a location message's view is tapped; it is the View.OnClickListener
 * form of LocationClickListener. It logs and times the same analytics event, then passes the
 * message's longitude and latitude to ShowLocationActivity as the LNG and LAT extras.
 */
package cn.galnerel.happyhelp.adapter;

import android.content.Intent;
import android.view.View;

import cn.galnerel.happyhelp.activity.ShowLocationActivity;
import cn.galnerel.happyhelp.bean.ChatMessage;
import cn.galnerel.happyhelp.util.EventTimer;

import com.umeng.analytics.MobclickAgent;

class LocationViewClickListener implements View.OnClickListener
{
	final CommonRoomChatAdapter adapter;
	private final ChatMessage message;

	LocationViewClickListener(CommonRoomChatAdapter adapter, ChatMessage message)
	{
		this.adapter = adapter;
		this.message = message;
	}

	@Override
	public void onClick(View v)
	{
		MobclickAgent.onEvent(adapter.context, "K_CHECK_LOCATION");
		EventTimer.startEvent(adapter.context, "K_CHECK_LOCATION");
		Intent intent = new Intent(adapter.context, ShowLocationActivity.class);
		intent.putExtra("LNG", message.getLongitude());
		intent.putExtra("LAT", message.getLatitude());
		adapter.context.startActivity(intent);
	}

}
