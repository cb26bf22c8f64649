/*
 * Removes one image from the shared media cache and updates the bitmap list, the path list and the
 * loaded count together so they stay aligned, then redraws the grid.
 */
package cn.galnerel.happyhelp.adapter;

import android.view.View;

import cn.galnerel.happyhelp.util.MediaCache;

class ImageDeleteListener implements View.OnClickListener {
    private final int position;
    final ImageGridAdapter3 adapter;

    ImageDeleteListener(ImageGridAdapter3 imageGridAdapter3, int i) {
        this.adapter = imageGridAdapter3;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        MediaCache.bitmaps.remove(this.position);
        MediaCache.paths.remove(this.position);
        MediaCache.bitmapCount--;
        // The position was captured at bind time; the redraw rebinds every cell with fresh
        // listeners, so later taps use current indices.
        this.adapter.notifyDataSetChanged();
    }
}
