/*
 * Gallery-option handler. It dismisses the action sheet if it is showing, then opens
 * ImageBucketActivity for a result with request code 2 and puts "SuggustFragment" under the
 * "context" extra.
 */
package cn.galnerel.happyhelp.fragment;

import android.content.Intent;
import android.view.View;

import cn.galnerel.happyhelp.activity.ImageBucketActivity;

class OpenImageBucketClickListener implements View.OnClickListener{
    OpenImageBucketClickListener(SuggustFragment f) {
		this.f = f;
	}



	final SuggustFragment f;

	@Override
    public void onClick(View v) {
        if (f.actionSheet != null && f.actionSheet.isShowing()) {
        	f.actionSheet.dismiss();
        }
        
        Intent intentFromGallery = new Intent(f.activity, ImageBucketActivity.class);
        intentFromGallery.putExtra("context", "SuggustFragment");
        f.startActivityForResult(intentFromGallery, 2);
    }
}
