/*
 * Camera-option handler that closes the action sheet when it is showing, then passes the activity
 * and this fragment to NetworkUtil.takePhoto.
 */
package cn.galnerel.happyhelp.fragment;

import android.view.View;

import cn.galnerel.happyhelp.util.NetworkUtil;

class TakePhotoClickListener implements View.OnClickListener{
    TakePhotoClickListener(SuggustFragment f) {
		this.f = f;
	}


	final SuggustFragment f;

	@Override
    public void onClick(View v) {
        if (f.actionSheet != null && f.actionSheet.isShowing()) {
        	f.actionSheet.dismiss();
        }
        NetworkUtil.takePhoto(f.activity, f);
    }
}
