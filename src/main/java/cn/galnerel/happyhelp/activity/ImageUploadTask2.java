package cn.galnerel.happyhelp.activity;

/**
 * Sends every image in the activity's hhpbValue list, in list order. The list size is read once
 * before the loop starts.
 */
class ImageUploadTask2 implements Runnable {
    final ImageUploadListener listener;

    ImageUploadTask2(ImageUploadListener imageUploadListener) {
        this.listener = imageUploadListener;
    }

    @Override // java.lang.Runnable
    public void run() {
        // A non-numeric sequence string or any failed send ends the loop, so the remaining images
        // are skipped and the error is only printed.
        try {
            int myT = this.listener.activity.hhpbValue.size();
            for (int i = 0; i < myT; i++) {
                this.listener.activity.sendImageMessage(Integer.parseInt(this.listener.activity.hhpbValue.get(i).getStrSeq()), this.listener.activity.hhpbValue.get(i).getLocalcutpath(), this.listener.activity.hhpbValue.get(i).getLargeUrl(), this.listener.activity.hhpbValue.get(i).getImageUrl(), this.listener.activity.hhpbValue.get(i).path);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
