/*
 * Runnable that sends each entry of the activity's imageList as a room message, in list order. For
 * each entry it parses the string sequence to an int and passes the local cut path, large URL,
 * image URL and path.
 */
package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.bean.ImageInfoBean;

class UploadImagesTask implements Runnable {
	final MajorRoomHandler handler;

	@Override
	public void run() {
		int i = handler.activity.imageList.size();

		for (int j = 0; j < i; j++) {
			handler.activity.sendRoomMessage(Integer.parseInt(handler.activity.imageList
					.get(j).getStrSeq()),
					handler.activity.imageList.get(j).getLocalcutpath(),
					handler.activity.imageList.get(j).getLargeUrl(),
					handler.activity.imageList.get(j).getImageUrl(),
					handler.activity.imageList.get(j).path
					);

		}

	}

	UploadImagesTask(MajorRoomHandler majorRoomHandler) {
		super();
		handler = majorRoomHandler;

	}
}
