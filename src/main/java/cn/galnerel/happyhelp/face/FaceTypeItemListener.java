/*
 * Switches the emoji panel to the set chosen in the strip: the clicked position's "delegateId"
 * drawable selects emoji0Pages, emoji1Pages or emoji2Pages, and the pager is rebuilt from it.
 * currentPage is reset first so the next grid click reads page 0. Since f021 maps to the default
 * set, both the first entry and entries for id "3" show it.
 */
package cn.galnerel.happyhelp.face;

import android.view.View;
import android.widget.AdapterView;

import cn.galnerel.happyhelp.R;

class FaceTypeItemListener implements AdapterView.OnItemClickListener {
    final ContentInputView owner;

    FaceTypeItemListener(ContentInputView owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        owner.currentPage = 0;
        switch ((Integer) owner.faceTypeData.get(arg2).get("delegateId")) {
            case R.drawable.f021:
                owner.faceGroups = FaceConversionUtil.getInstance().emoji0Pages;
                owner.initFacePager();
                break;
            case R.drawable.p014:
                owner.faceGroups = FaceConversionUtil.getInstance().emoji1Pages;
                owner.initFacePager();
                break;
            case R.drawable.wp008:
                owner.faceGroups = FaceConversionUtil.getInstance().emoji2Pages;
                owner.initFacePager();
                break;
        }
    }
}
