package cn.galnerel.happyhelp.activity;

import android.view.View;
import android.widget.AdapterView;

//点击群组, 把用户加入该群组
class GroupItemClickListener implements AdapterView.OnItemClickListener {
	final MyGroupActivity activity;

	GroupItemClickListener(MyGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.addUserToGroup(position);
	}
}
