/*
 * Queued by QuizRoomHandler on the application thread pool. It sends one image message for each
 * entry of the room activity's selectedImages, in list order, with that image's sequence number,
 * paths and URLs.
 */
package cn.galnerel.happyhelp.activity;

/** 图片上传任务 **/
class ImageUploadTask implements Runnable {
	/** 房间业务错误码处理Handler **/
	final QuizRoomHandler qrh;

	/**
	 * 图片上传任务
	 * 
	 * @param qrh 房间业务错误码处理Handler
	 */
	ImageUploadTask(final QuizRoomHandler qrh) {
		this.qrh = qrh;
	}

	@Override
	public void run() {
		int imgSize = qrh.activity.selectedImages.size();
		for (int i = 0; i < imgSize; i++) {
			// getStrSeq must hold a decimal integer; otherwise parseInt throws
			// NumberFormatException and the remaining images are not sent.
			qrh.activity.sendImageMessage(Integer.parseInt(qrh.activity.selectedImages.get(i).getStrSeq()),
					qrh.activity.selectedImages.get(i).getLocalcutpath(), qrh.activity.selectedImages.get(i)
							.getLargeUrl(), qrh.activity.selectedImages.get(i).getImageUrl(),
					qrh.activity.selectedImages.get(i).path);
		}
	}
}
