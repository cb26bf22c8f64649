/*
 * Opens ChatQunActivity for a tapped group row after asking MyGroupFragment to request that
 * group's users. The group's name, id and owner go in a Bundle under "FromGroup".
 */
package cn.galnerel.happyhelp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.galnerel.happyhelp.activity.ChatQunActivity;

class MyGroupItemClickListener implements AdapterView.OnItemClickListener {

	final MyGroupFragment owner;

	MyGroupItemClickListener(MyGroupFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		// The list position runs one ahead of groupList, so pos 1 reads index 0.
		owner.requestGroupUsers(owner.groupList.get(pos - 1).getGid());
		Intent intent = new Intent(owner.context, ChatQunActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("name", owner.groupList.get(pos - 1).getName());
		bundle.putString("groupID", owner.groupList.get(pos - 1).getGid());
		// Appending "" turns the owner value into a String.
		bundle.putString("Owner", owner.groupList.get(pos - 1).getOwner()
				+ "");
		intent.putExtra("FromGroup", bundle);
		owner.startActivity(intent);
	}

}
