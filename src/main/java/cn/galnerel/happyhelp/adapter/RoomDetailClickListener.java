/*
 * Opens MajorDetailActivity for a tapped introduction, passing the room's description and id as
 * the MAJOR_DESCRIPT and ROOM_ID extras and starting it from the adapter's context.
 */
package cn.galnerel.happyhelp.adapter;

import android.content.Intent;
import android.view.View;

import cn.galnerel.happyhelp.activity.MajorDetailActivity;
import cn.galnerel.happyhelp.bean.MajorRoomListBean;

class RoomDetailClickListener implements View.OnClickListener{

	final MajorAskAdapter adapter;

	private final MajorRoomListBean room;
	
	RoomDetailClickListener(MajorAskAdapter adapter, MajorRoomListBean room){
		this.adapter = adapter;
		this.room = room;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, MajorDetailActivity.class);
		intent.putExtra("MAJOR_DESCRIPT", room.getDescribe());
		intent.putExtra("ROOM_ID", room.getId());
		adapter.context.startActivity(intent);
	}
}
