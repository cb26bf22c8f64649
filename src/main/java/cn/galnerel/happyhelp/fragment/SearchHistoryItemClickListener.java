/*
 * Tapping a search-history row copies that address into the search box and starts an asynchronous
 * POI search for it. It also dismisses any loading dialog and hides the history list.
 */
package cn.galnerel.happyhelp.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.amap.api.services.poisearch.PoiSearch;

class SearchHistoryItemClickListener implements AdapterView.OnItemClickListener {
    SearchHistoryItemClickListener(AskFreeFragment f) {
		this.f = f;
	}


	final AskFreeFragment f;

	@Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
		// The position indexes addressList, which SearchHistoryTouchListener built in the same
		// order as the adapter that shows these rows.
		f.searchEdit.setText(f.addressList.get(position));
    	f.searchQuery = new PoiSearch.Query(f.addressList.get(position), "", "");// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
    	f.poiSearch = new PoiSearch(f.context, f.searchQuery);
    	f.poiSearch.setOnPoiSearchListener(new PoiSearchListener(f));
        f.poiSearch.searchPOIAsyn();

        // 隐藏加载对话框
        if(f.loadingDialog != null && f.loadingDialog.isShowing()) {
        	f.loadingDialog.dismiss();
        }

        f.shareListView.setVisibility(View.GONE);
    }
}
