/*
 * Runs on a pool thread and sends each selected image of the group chat as a group message. Each
 * message carries the image's parsed sequence number and its paths and URLs.
 */
package cn.galnerel.happyhelp.activity;

class ChatQunImageUploadTask implements Runnable {
	final ChatQunHandler handler;

	ChatQunImageUploadTask(ChatQunHandler chatQunHandler) {
		this.handler = chatQunHandler;
	}

	@Override
	public void run() {
		// Any exception, such as a non-numeric sequence, is only printed and skips every image
		// after it.
		try {

			for (int i = 0, count = handler.activity.selectedImages.size(); i < count; i++) {
				handler.activity.sendGroupMessage(
						Integer.parseInt(handler.activity.selectedImages.get(i)
								.getStrSeq()),
						handler.activity.selectedImages.get(i).getLocalcutpath(),
						handler.activity.selectedImages.get(i).getLargeUrl(),
						handler.activity.selectedImages.get(i).getImageUrl(),
						handler.activity.selectedImages.get(i).path);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
