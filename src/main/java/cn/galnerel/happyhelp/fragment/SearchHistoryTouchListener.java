/*
 * On the first touch-down while the history list is hidden, this shows the list. It then refills
 * addressList and the list's adapter from stored search history, in reverse of the order DBUtil
 * returns.
 */
package cn.galnerel.happyhelp.fragment;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.db.DBUtil;

import java.util.ArrayList;
import java.util.Map;

class SearchHistoryTouchListener implements View.OnTouchListener {
    SearchHistoryTouchListener(AskFreeFragment f) {
		this.f = f;
	}

	final AskFreeFragment f;

	@Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && f.shareListView.getVisibility() == View.GONE) {
        	f.shareListView.setVisibility(View.VISIBLE);
            /** 读取搜索记录 **/
            ArrayList<Map<String, Object>> searchHistoryList = DBUtil.getSearchHistory(f.context);
            f.addressList = new ArrayList<String>();
            int size = searchHistoryList.size();
            for (int i = 0; i < size; i++) {
            	// Inserting at index 0 reverses the stored order: records A, B, C become C, B, A
            	// in addressList, which item clicks index into.
            	f.addressList.add(0, searchHistoryList.get(i).get("searchHistory").toString());
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(f.context, R.layout.hh_list_text, f.addressList);
            f.shareListView.setAdapter(adapter);
        }
        // Returning false keeps the touch flowing to the search box itself.
        return false;
    }
}
