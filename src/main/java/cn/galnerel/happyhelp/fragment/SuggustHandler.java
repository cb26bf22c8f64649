/*
 * Runs SuggustFragment's UI work for the codes SuggustCallback sends: it shows or dismisses the
 * loading dialog and reacts to each submit result.
 */
package cn.galnerel.happyhelp.fragment;

import android.os.Handler;
import android.os.Message;

import cn.galnerel.happyhelp.util.MediaCache;
import cn.galnerel.happyhelp.view.CustomToast;

import com.fct.android.util.ToastUtil;

class SuggustHandler extends Handler {

	final SuggustFragment owner;

	SuggustHandler(SuggustFragment owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Counters are reset for every message, whatever its code.
		MediaCache.resetCounters();
		switch (msg.what) {
		case 12:
			if (owner.loadingDialog != null) {
				owner.loadingDialog.show();
			}
			break;
		case 13:
			if (owner.loadingDialog != null && owner.loadingDialog.isShowing()) {
				owner.loadingDialog.dismiss();
			}
			break;
		case 14:
			// A successful submit clears the suggest state, the typed text and recordBean, then
			// reloads the list from the first page.
			owner.settings.setSuggestState(0);
			CustomToast.show(owner.activity, owner.offsetId, true);
			owner.inputView.setText("");
			owner.recordBean = null;
			owner.firstPage = true;
			owner.loadSuggestionList();
			break;
		case 15:
			CustomToast.show(owner.activity, owner.offsetId, false);
			break;
		case 17:
			ToastUtil.showDataError(owner.activity);
			break;
		default:
			break;
		}
	}

}
