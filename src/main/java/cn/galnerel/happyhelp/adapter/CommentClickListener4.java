/*
 * Opens CommentDetailActivity for one dynamic entry, passing the adapter's role, the entry id, and
 * its praise and comment counts as extras.
 */
package cn.galnerel.happyhelp.adapter;

import android.content.Intent;
import android.view.View;

import cn.galnerel.happyhelp.activity.CommentDetailActivity;
import cn.galnerel.happyhelp.bean.CommonInfoBean;

class CommentClickListener4 implements View.OnClickListener {

private final CommonInfoBean item;
private final MyLifeDynamicAdapter adapter;

CommentClickListener4(MyLifeDynamicAdapter adapter, CommonInfoBean item) {
	this.adapter = adapter;
	this.item = item;
}

@Override
public void onClick(View v) {
	Intent intent = new Intent(adapter.context ,
			CommentDetailActivity.class);
	intent.putExtra("MyLifeRole", adapter.role);
	intent.putExtra("id", item.getId());
	// Counts are appended to an empty string, so the receiving activity reads them as text, not
	// numbers.
	intent.putExtra("praise", item.getGood() + "");
	intent.putExtra("comment", item.getComments_count() + "");
	adapter.context.startActivity(intent);
}

}
