/*
 * Decodes, in order, each cached path that has no bitmap yet, passing fixed size arguments, and
 * appends the result to the shared bitmap list. It notifies the grid after each image.
 */
package cn.galnerel.happyhelp.adapter;

import cn.galnerel.happyhelp.util.MediaCache;

import com.fct.android.util.StringUtil;

class ImageLoadTask implements Runnable {
    final ImageGridAdapter3 adapter;

    ImageLoadTask(ImageGridAdapter3 imageGridAdapter3) {
        this.adapter = imageGridAdapter3;
    }

    @Override
    public void run() {
        while (true) {
            try {
                // bitmapCount is both the number of images decoded and the index of the next path;
                // for example, with 3 paths and 1 bitmap, path 1 is decoded next.
                if (MediaCache.bitmapCount == MediaCache.paths.size()) {
                    break;
                }
                MediaCache.bitmaps.add(StringUtil.decodeBitmap(MediaCache.paths.get(MediaCache.bitmapCount), 480, 800));
                MediaCache.bitmapCount++;
                this.adapter.handler.sendEmptyMessage(1);
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        }
        this.adapter.handler.sendEmptyMessage(1);
    }
}
