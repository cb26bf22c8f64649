/*
 * Forwards a tap on a comment group's content area to the adapter's Handler as a Message with arg1
 * set to 2 and arg2 set to the captured group position.
 */
package cn.galnerel.happyhelp.adapter;

import android.os.Message;
import android.view.View;

class NearBrokeGroupClickListener implements View.OnClickListener {
	/**
	NearBrokeGroupClickListener constructor
	@param position postion
	*/
	NearBrokeGroupClickListener(NearBrokeCommentAdapter adapter, int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {

		Message msg = new Message();
		msg.arg1 = 2;
		msg.arg2 = position;
		adapter.handler.sendMessage(msg);
	}
	// group position
	private final int position;
	// 父adapter句柄
    final NearBrokeCommentAdapter adapter;
}
