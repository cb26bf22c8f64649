/*
 * Opens CommentDetailActivity for one post. It passes the post id, the praise and comment counts,
 * and a role extra telling the screen whether the post is the viewer's own.
 */
package cn.galnerel.happyhelp.adapter;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import cn.galnerel.happyhelp.activity.CommentDetailActivity;
import cn.galnerel.happyhelp.bean.CommonInfoBean;

class CommentClickListener3 implements OnClickListener {

	final FriDynamicAdapter adapter;
	private final CommonInfoBean data;

	CommentClickListener3(FriDynamicAdapter adapter,CommonInfoBean data) {
		this.adapter = adapter;
		this.data = data;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, CommentDetailActivity.class);
		// isself 0 means someone else's post; any other value, not only 1, is sent as "me".
		if (data.getIsself() == 0) {
			intent.putExtra("MyLifeRole", "other");
		} else {
			intent.putExtra("MyLifeRole", "me");
		}
		intent.putExtra("id", data.getId());
		// Appending "" turns each count into a string whatever the getter's type; a null String
		// count becomes "null".
		intent.putExtra("praise", data.getGood() + "");
		intent.putExtra("comment", data.getComments_count() + "");
		adapter.context.startActivity(intent);
	}

}
