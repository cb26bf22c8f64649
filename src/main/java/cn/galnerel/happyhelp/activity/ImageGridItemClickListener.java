/*
 * Routes taps on the publish screen's image grid. The cell just past the last cached bitmap opens
 * the picture source sheet, and any other cell opens PicScanActivity at that index.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.galnerel.happyhelp.util.MediaCache;

import com.fct.android.util.StorageUtil;
import com.fct.android.util.ToastHelper;

class ImageGridItemClickListener implements AdapterView.OnItemClickListener {
	ImageGridItemClickListener(PublishDynamicActivity activity) {
		this.activity = activity;
	}

	final PublishDynamicActivity activity;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// With 3 cached bitmaps, positions 0 to 2 are images and position 3 is the extra cell.
		if (position == MediaCache.bitmaps.size()) {
			// The sheet is offered only when storage is available; otherwise a toast says why.
			if (!StorageUtil.isStorageAvailable()) {
				ToastHelper.showStorageUnavailable(activity.context);
			} else {
				activity.scopeSheet.show();
			}
		} else {
			Intent intent = new Intent(activity, PicScanActivity.class);
			// The grid position is sent as "ID", matching the index in MediaCache.bitmaps.
			intent.putExtra("ID", position);
			activity.startActivity(intent);
		}
	}
}
