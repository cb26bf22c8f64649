/*
 * Handles the Umeng update dialog buttons for the index activity. Status 5 shows a
 * download-started toast. Statuses 6 and 7 both call the activity's checkUpdate again, with no
 * version test, unlike UpdateDialogButtonListener.
 */
package cn.galnerel.happyhelp.activity;

import com.fct.android.util.ToastHelper;
import com.umeng.update.UmengDialogButtonListener;

class IndexUpdateDialogListener implements UmengDialogButtonListener {

	final IndexActivity activity;

	IndexUpdateDialogListener(IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(int status) {
		switch (status) {
		case 5:
			ToastHelper.show(activity, "开始下载");
			break;
		case 6:
			activity.checkUpdate();
			break;
		case 7:
			activity.checkUpdate();
			break;
		default:
			break;
		}
	}
}
