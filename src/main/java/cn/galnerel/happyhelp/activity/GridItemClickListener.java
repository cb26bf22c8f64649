/*
 * Redraws the image grid after a cell tap by telling its adapter the data changed; the tap changes
 * no other state here.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;
import android.widget.AdapterView;

class GridItemClickListener implements AdapterView.OnItemClickListener {
    GridItemClickListener(ImageGridActivity imageGridActivity) {
        this.activity = imageGridActivity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        this.activity.gridAdapter.notifyDataSetChanged();
    }

    final ImageGridActivity activity;
}
