/*
 * Sends a praise request (action 2) for the tapped entry. On success the response callback adds
 * one to that row's count and redraws the list.
 */
package cn.galnerel.happyhelp.adapter;

import android.view.View;

import cn.galnerel.happyhelp.bean.CommonInfoBean;

class PraiseClickListener4 implements View.OnClickListener {

private final CommonInfoBean item;
private final int position;

private final MyLifeDynamicAdapter adapter;

PraiseClickListener4(MyLifeDynamicAdapter adapter, CommonInfoBean item, int position) {
	this.adapter = adapter;
	this.item = item;
	this.position = position;
}

@Override
public void onClick(View v) {
	adapter.sendAction(item, position, 2);
}

}
