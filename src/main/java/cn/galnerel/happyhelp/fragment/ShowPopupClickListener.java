/*
 * Button handler that shows the action sheet only when StorageUtil reports storage as mounted;
 * otherwise a no-storage toast appears and the sheet stays hidden.
 */
package cn.galnerel.happyhelp.fragment;

import android.view.View;

import com.fct.android.util.StorageUtil;
import com.fct.android.util.ToastUtil;

class ShowPopupClickListener implements View.OnClickListener {
    ShowPopupClickListener(SuggustFragment f) {
		this.f = f;
	}

	
	final SuggustFragment f;

	@Override
    public void onClick(View v) {
        if (!StorageUtil.isMounted()) {
        	ToastUtil.showNoStorage(f.activity);
        } else {
        	f.actionSheet.show();
        }
    }
}
