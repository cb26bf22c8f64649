/*
 * Switches the history page between record type "0" (the SOS button) and "1" (the help button). A
 * switch clears the shown list, scrolls to the top, marks an initial load, then fetches records or
 * reads the cache when offline. Checking the type already shown only refreshes audio status. Every
 * call, whichever id was checked, ends by stopping dataManager if it is running.
 */
package cn.galnerel.happyhelp.fragment;

import android.view.View;
import android.widget.RadioGroup;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.util.NetworkUtil;

/**
 * 历史记录page 类型选择事件
 */
class RecordTypeCheckListener implements RadioGroup.OnCheckedChangeListener {

	final HIS_RecordFragment fragment;
	
	RecordTypeCheckListener(HIS_RecordFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.hh_recordSos_rb:
			fragment.refreshAudioStatus();

			// This guard skips reloading when the checked button matches the current type, for
			// example re-checking SOS while recordType is already "0".
			if (!"0".equals(fragment.recordType)) {
				// 切换到sos
				if (fragment.noDataView.isShown()) {
					fragment.noDataView.setVisibility(View.GONE);
				}
				fragment.recordType = "0";
				fragment.isInitialLoad = true;
				fragment. expandableListView.setSelection(0);
				
				// Clearing before the request keeps rows of the previous type off screen while the
				// new ones load.
				if (fragment.records != null && !fragment.records.isEmpty()) {
					fragment.records.clear();
					fragment.adapter.notifyDataSetChanged();
				}

				if (!NetworkUtil.isNetworkAvailable(fragment.context)) {
					fragment.showCachedRecords(fragment.recordType);
				} else {
					fragment.requestRecords();
				}
			}

			break;
		case R.id.hh_recordHelp_rb:
			fragment.refreshAudioStatus();
			
			if (!"1".equals(fragment.recordType)) {
				// 切换到助人
				if (fragment.noDataView.isShown()) {
					fragment.noDataView.setVisibility(View.GONE);
				}
				fragment.recordType = "1";
				fragment.isInitialLoad = true;
				fragment.expandableListView.setSelection(0);

				if (fragment.records != null && !fragment.records.isEmpty()) {
					fragment.records.clear();
					fragment.adapter.notifyDataSetChanged();
				}

				if (!NetworkUtil.isNetworkAvailable(fragment.context)) {
					fragment.showCachedRecords(fragment.recordType);
				} else {
					fragment.requestRecords();
				}
			}

			break;
		}

		if (fragment.dataManager.isRunning()) {
			fragment.dataManager.stop();
		}
	}
}
