/*
 * Handles taps on the picture grid. The cell just past the last cached bitmap acts as the add cell
 * and opens the picker. Any other cell opens the preview activity with its position under "ID".
 */
package cn.galnerel.happyhelp.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.galnerel.happyhelp.activity.PicScanActivity;
import cn.galnerel.happyhelp.util.MediaCache;

class PicItemClickListener implements AdapterView.OnItemClickListener {
	final AskNearFragment fragment;

	PicItemClickListener(AskNearFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		// With three cached bitmaps, positions 0 to 2 open the preview and position 3 opens the
		// picker.
		if (position == MediaCache.bitmaps.size()) {

			// 上传图片
			fragment.pickerView.show();
		} else {
			// 预览图片
			Intent intent = new Intent(fragment.context,
					PicScanActivity.class);
			intent.putExtra("ID", position);
			fragment.startActivity(intent);
		}
	}
}
