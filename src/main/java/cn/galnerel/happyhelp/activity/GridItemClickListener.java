package cn.galnerel.happyhelp.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Tapping an item only tells the grid adapter its data changed, so items redraw.
 */
class GridItemClickListener implements AdapterView.OnItemClickListener {
    GridItemClickListener(ImageGridActivity paramImageGridActivity) {
        this.activity = paramImageGridActivity;
    }

    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt,
                            long paramLong) {
        this.activity.gridAdapter.notifyDataSetChanged();
    }

    final ImageGridActivity activity;
}
