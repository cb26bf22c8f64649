/*
 * Compresses the images picked in the grid on a background thread, stores the results in the
 * shared MediaCache.paths list and then closes the grid with a result. SubmitClickListener creates
 * and executes it. The constructor shows a loading dialog first, so it must run on the UI thread,
 * and finishSelection dismisses that dialog once onPostExecute receives the list. A failure on one
 * path is printed and skipped, so one bad image does not stop the rest.
 */
package cn.galnerel.happyhelp.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;

import cn.galnerel.happyhelp.util.MediaCache;
import cn.galnerel.happyhelp.view.LoadingDialog;
import cn.galnerel.happyhelp.view.TipToast;

import com.fct.android.common.DeviceUtil;
import com.fct.android.common.Logger;
import com.fct.android.common.StringUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class ImageCompressTask extends AsyncTask<Void, Void, List<String>> {

    @Override
    protected List<String> doInBackground(Void... params) {
        return compressImages(params);
    }

    @Override
    protected void onPostExecute(List<String> paths) {
        finishSelection(paths);
    }

    public ImageCompressTask(ImageGridActivity activity) {
        this.activity = activity;
        // The dialog is stored on the activity so finishSelection can dismiss it later.
        activity.loadingDialog = new LoadingDialog(activity.context);
        if (activity.loadingDialog != null) {
            activity.loadingDialog.show();
        }
    }

    protected List<String> compressImages(Void... params) {
        // The selected paths are copied out of the adapter's map values before compressing, so the
        // loop below walks a fixed list.
        ArrayList selected = new ArrayList();
        Iterator valueIterator = this.activity.gridAdapter.selectedPaths.values().iterator();
        while (valueIterator.hasNext()) {
            String path = (String) valueIterator.next();
            selected.add(path);
        }
        Iterator pathIterator = selected.iterator();
        while (pathIterator.hasNext()) {
            String path = (String) pathIterator.next();
            try {
                if (!TextUtils.isEmpty(path)) {
                    String compressedPath;
                    // Smaller target size on Xiaomi devices
                    if (DeviceUtil.getManufacturer().equalsIgnoreCase("Xiaomi")) {
                        compressedPath = compressImage(path, 300, 400);
                    } else {
                        compressedPath = compressImage(path, 400, 600);
                    }
                    Logger.debug("图片手机内存路径：", compressedPath);
                    // Caps on MediaCache.paths: Chat (in any case) and exactly SuggustFragment
                    // stop adding at 3 entries, and every other content stops at 9. With 2 already
                    // cached and 3 picked in Chat, only one is added.
                    if ("Chat".equalsIgnoreCase(this.activity.content)) {
                        if (MediaCache.paths.size() < 3) {
                            MediaCache.paths.add(compressedPath);
                        }
                    } else if ("SuggustFragment".equals(this.activity.content)) {
                        if (MediaCache.paths.size() < 3) {
                            MediaCache.paths.add(compressedPath);
                        }
                    } else if (MediaCache.paths.size() < 9) {
                        MediaCache.paths.add(compressedPath);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The shared static list itself is returned, so paths cached earlier are included in what
        // finishSelection checks.
        return MediaCache.paths;
    }

    public String compressImage(String path, int width, int height) {
        // File names come from the current time in milliseconds plus .jpg; the scaled image is
        // written into imagesCacheDir and its saved path is returned.
        String fileName = String.valueOf(System.currentTimeMillis()) + ".jpg";
        return MediaCache
                .saveImage(MediaCache.imagesCacheDir, fileName, StringUtil.scaleImage(path, width, height));
    }

    /**
     * An empty path, or an empty list, shows a failure toast. Any other path sets RESULT_OK and
     * finishes. The dialog is dismissed in any case.
     */
    protected void finishSelection(List<String> paths) {
        Iterator iterator = paths.iterator();
        while (iterator.hasNext()) {
            String path = (String) iterator.next();
            if (TextUtils.isEmpty(path)) {
                TipToast.showToast(this.activity.context, "图片选择失败", false);
            } else {
                this.activity.setResult(Activity.RESULT_OK);
                this.activity.finish();
            }
            if ((this.activity.loadingDialog != null) && (this.activity.loadingDialog.isShowing())) {
                this.activity.loadingDialog.dismiss();
            }
        }
        if (paths.isEmpty()) {
            TipToast.showToast(this.activity.context, "图片选择失败", false);
        }
        if ((this.activity.loadingDialog != null) && (this.activity.loadingDialog.isShowing())) {
            this.activity.loadingDialog.dismiss();
        }
        super.onPostExecute(paths);
    }

    final ImageGridActivity activity;
}
