/*
 * Praise button of a row: sends action type 2 for the post and its bound position. The count and
 * icon change only after DynamicActionCallback receives status "1".
 */
package cn.galnerel.happyhelp.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import cn.galnerel.happyhelp.bean.CommonInfoBean;

class PraiseClickListener2 implements OnClickListener {

	final FriDynamicAdapter adapter;
	private final CommonInfoBean data;
	private final int position;
	
	PraiseClickListener2(FriDynamicAdapter adapter,CommonInfoBean data,int position){
		this.adapter = adapter;
		this.data = data;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		adapter.requestDynamicAction(data,position, 2);
	}

}
