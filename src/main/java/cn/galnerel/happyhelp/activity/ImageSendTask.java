package cn.galnerel.happyhelp.activity;

class ImageSendTask implements Runnable {
	final CommonRoomHandler owner;

	ImageSendTask(CommonRoomHandler owner) {
		this.owner = owner;
	}

	@Override
	public void run() {

		// Size is read once. Each getStrSeq() must parse as an int, or a NumberFormatException
		// ends the loop.
		int size = owner.activity.imageInfos.size();
		for (int i = 0; i < size; i++) {
			owner.activity.uploadImage(Integer.parseInt(owner.activity.imageInfos.get(i).getStrSeq()),
					owner.activity.imageInfos.get(i).getLocalcutpath(), owner.activity.imageInfos.get(i).getLargeUrl(), owner.activity.imageInfos
							.get(i).getImageUrl(), owner.activity.imageInfos.get(i).path);
		}
	}
	}
