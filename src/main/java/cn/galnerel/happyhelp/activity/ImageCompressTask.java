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

/**
 * Compresses the selected images off the UI thread and adds their cache paths to MediaCache.paths.
 */
class ImageCompressTask extends AsyncTask<Void, Void, List<String>> {

    @Override
    protected List<String> doInBackground(Void... paramArrayOfVoid) {
        return compressImages(paramArrayOfVoid);
    }

    @Override
    protected void onPostExecute(List<String> paramList) {
        finishSelection(paramList);
    }

    /**
     * The loading dialog is created and shown when the task is built, on the caller's thread,
     * before execute().
     */
    public ImageCompressTask(ImageGridActivity activity) {
        this.activity = activity;
        activity.loadingDialog = new LoadingDialog(activity.context);
        if (activity.loadingDialog != null) {
            activity.loadingDialog.show();
        }
    }

    protected List<String> compressImages(Void... paramArrayOfVoid) {
        // Copies the selected paths into a list first, so compression works from that list.
        ArrayList localArrayList1 = new ArrayList();
        Iterator localIterator1 = this.activity.gridAdapter.selectedPaths.values().iterator();
        while (localIterator1.hasNext()) {
            String str3 = (String) localIterator1.next();
            localArrayList1.add(str3);
        }
        Iterator localIterator2 = localArrayList1.iterator();
        while (localIterator2.hasNext()) {
            String str1 = (String) localIterator2.next();
            try {
                if (!TextUtils.isEmpty(str1)) {
                    String str2;
                    // Smaller target size on Xiaomi devices
                    if (DeviceUtil.getManufacturer().equalsIgnoreCase("Xiaomi")) {
                        str2 = compressImage(str1, 300, 400);
                    } else {
                        str2 = compressImage(str1, 400, 600);
                    }
                    Logger.debug("图片手机内存路径：", str2);
                    // "Chat" and "SuggustFragment" cap the shared list at 3 paths. Every other
                    // screen caps it at 9. Images past the cap are compressed but not added.
                    if ("Chat".equalsIgnoreCase(this.activity.content)) {
                        if (MediaCache.paths.size() < 3) {
                            MediaCache.paths.add(str2);
                        }
                    } else if ("SuggustFragment".equals(this.activity.content)) {
                        if (MediaCache.paths.size() < 3) {
                            MediaCache.paths.add(str2);
                        }
                    } else if (MediaCache.paths.size() < 9) {
                        MediaCache.paths.add(str2);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Returns the shared static list itself, which includes paths added before this run.
        List localArrayList2 = MediaCache.paths;
        return localArrayList2;
    }

    /**
     * Saves a scaled copy in the images cache dir, named by the current millisecond count plus
     * ".jpg".
     */
    public String compressImage(String paramString, int paramInt1, int paramInt2) {
        String str1 = String.valueOf(System.currentTimeMillis()) + ".jpg";
        return MediaCache
                .saveImage(MediaCache.imagesCacheDir, str1, StringUtil.scaleImage(paramString, paramInt1, paramInt2));
    }

    /**
     * An empty path, or an empty list, shows a failure toast. Any other path sets RESULT_OK and
     * finishes. The dialog is dismissed in any case.
     */
    protected void finishSelection(List<String> paramList) {
        Iterator localIterator = paramList.iterator();
        while (localIterator.hasNext()) {
            String str = (String) localIterator.next();
            if (TextUtils.isEmpty(str)) {
                TipToast.showToast(this.activity.context, "图片选择失败", false);
            } else {
                this.activity.setResult(Activity.RESULT_OK);
                this.activity.finish();
            }
            if ((this.activity.loadingDialog != null) && (this.activity.loadingDialog.isShowing())) {
                this.activity.loadingDialog.dismiss();
            }
        }
        if (paramList.isEmpty()) {
            TipToast.showToast(this.activity.context, "图片选择失败", false);
        }
        if ((this.activity.loadingDialog != null) && (this.activity.loadingDialog.isShowing())) {
            this.activity.loadingDialog.dismiss();
        }
        super.onPostExecute(paramList);
    }

    final ImageGridActivity activity;
}
