/*
 * Guards the avatar picker. When external storage is unavailable, it shows a no-external-storage
 * toast instead of opening avatarDialog.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import com.fct.android.util.StorageUtils;
import com.fct.android.util.ToastUtil;

class ShowDialogClickListener2 implements android.view.View.OnClickListener {

	ShowDialogClickListener2(final CreateGroupActivity createGroupActivity) {
		super();
		activity = createGroupActivity;
	}

	@Override
	public void onClick(View view) {
		if (!StorageUtils.isExternalStorageAvailable())
			ToastUtil.showNoExternalStorage(activity.context);
		else
			activity.avatarDialog.show();
	}

	final CreateGroupActivity activity;
}
