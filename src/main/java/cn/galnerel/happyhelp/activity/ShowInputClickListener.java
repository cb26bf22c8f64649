/*
 * Switches the readme area into edit mode. It shows the layout, the edit box and the commit image,
 * lets the edit box grow to 50 lines, and hides the edit button.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;
import android.view.View.OnClickListener;

class ShowInputClickListener implements OnClickListener {
	final MajorRoomActivity activity;

	@Override
	public void onClick(View view) {
		activity.readmeLayout.setVisibility(View.VISIBLE);
		activity.readmeEdit.setVisibility(View.VISIBLE);
		activity.readmeCommitImage.setVisibility(View.VISIBLE);
		activity.readmeEdit.setMaxLines(50);
		activity.editButton.setVisibility(View.GONE);
	}

	ShowInputClickListener(MajorRoomActivity majorRoomActivity) {
		super();
		activity = majorRoomActivity;
	
	}
}
