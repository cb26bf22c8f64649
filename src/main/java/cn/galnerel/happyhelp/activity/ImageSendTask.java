/*
 * Runnable that CommonRoomHandler queues on code 14; it calls sendImageMessage once per entry of
 * the activity's selectedImages, in list order, on a pool thread.
 */
package cn.galnerel.happyhelp.activity;

class ImageSendTask implements Runnable {
	final CommonRoomHandler owner;

	ImageSendTask(CommonRoomHandler owner) {
		this.owner = owner;
	}

	@Override
	public void run() {

		int size = owner.activity.selectedImages.size();
		for (int i = 0; i < size; i++) {
			// strSeq must hold an integer string; otherwise parseInt throws NumberFormatException
			// and the loop ends.
			owner.activity.sendImageMessage(Integer.parseInt(owner.activity.selectedImages.get(i).getStrSeq()),
					owner.activity.selectedImages.get(i).getLocalcutpath(), owner.activity.selectedImages.get(i).getLargeUrl(), owner.activity.selectedImages
							.get(i).getImageUrl(), owner.activity.selectedImages.get(i).path);
		}
	}
	}
