/*
 * Sends a praise for the room at a row position: the bean is read at tap time and its id passed to
 * praiseRoom, with no check of is_good here.
 */
package cn.galnerel.happyhelp.adapter;

import android.view.View;

import cn.galnerel.happyhelp.bean.MajorRoomListBean;

class PraiseClickListener3 implements View.OnClickListener{
	
	final MajorAskAdapter adapter;
	private final int position;
	
	PraiseClickListener3(MajorAskAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		MajorRoomListBean majorRoom = adapter.getItem(position);
		String roomid = majorRoom.getId();
		adapter.praiseRoom(roomid, position);
	}
}
