package cn.galnerel.happyhelp.activity;

/**
 * Sends every image in the activity's imageInfos list, in list order. The list size is read once
 * before the loop starts.
 */
class ImageUploadTask2 implements Runnable {
    final ChatHandler listener;

    ImageUploadTask2(ChatHandler imageUploadListener) {
        this.listener = imageUploadListener;
    }

    @Override // java.lang.Runnable
    public void run() {
        // A non-numeric sequence string or any failed send ends the loop, so the remaining images
        // are skipped and the error is only printed.
        try {
            int myT = this.listener.activity.imageInfos.size();
            for (int i = 0; i < myT; i++) {
                this.listener.activity.sendPicture(Integer.parseInt(this.listener.activity.imageInfos.get(i).getStrSeq()), this.listener.activity.imageInfos.get(i).getLocalcutpath(), this.listener.activity.imageInfos.get(i).getLargeUrl(), this.listener.activity.imageInfos.get(i).getImageUrl(), this.listener.activity.imageInfos.get(i).path);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
