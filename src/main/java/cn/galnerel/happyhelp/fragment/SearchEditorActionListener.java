/*
 * Keyboard-action handler for the search box. On the search action with a non-empty trimmed
 * keyword, it starts an asynchronous POI search, shows the loading dialog, hides the history list
 * and the keyboard, and stores the keyword in search history.
 */
package cn.galnerel.happyhelp.fragment;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import cn.galnerel.happyhelp.db.DBUtil;

import com.amap.api.services.poisearch.PoiSearch;
import com.fct.android.util.KeyboardUtil;
import com.fct.android.util.ToastUtil;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    SearchEditorActionListener(AskFreeFragment f) {
		this.f = f;
	}

	
	final AskFreeFragment f;

	@Override
    public boolean onEditorAction(TextView v, int actionId,
            KeyEvent event) {
        // IME_NULL passes this check but does nothing further, because only IME_ACTION_SEARCH
        // starts a search. True is returned in every case, so the editor action is always reported
        // as handled.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_NULL) {
            String addressKey = f.searchEdit.getText().toString()
                    .trim();
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (TextUtils.isEmpty(addressKey)) {
                	ToastUtil.show(f.context, "请输入搜索关键词");
                } else {
                	f.searchQuery = new PoiSearch.Query(addressKey, "", "");// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
                	// A new PoiSearch with its own PoiSearchListener is built for each query and
                	// replaces the one the fragment held before; results arrive through that
                	// listener.
                	f.poiSearch = new PoiSearch(f.context, f.searchQuery);
                	f.poiSearch.setOnPoiSearchListener(new PoiSearchListener(f));
                	f.poiSearch.searchPOIAsyn();
                    f.loadingDialog.show();
                    if (f.shareListView.getVisibility() == View.VISIBLE) {
                    	f.shareListView.setVisibility(View.GONE);
                    }
                    KeyboardUtil.hideSoftInput(f.quizActivity);
                    if (!TextUtils.isEmpty(addressKey)) {
                    	// 保存搜索记录
                    	DBUtil.addSearchHistory(f.context, addressKey);
                    }
                }
            }
        }
        return true;
    }
}
