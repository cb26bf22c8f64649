/*
 * Saves a group voice message's audio from the event's image payload with
 * MediaCache.saveAudioFile, marks the message type 3 and passes it to copyGroupMessage. The saved
 * result and a preview label are also written to the service's shared lastContent and lastPreview
 * fields.
 */
package cn.galnerel.happyhelp.service;

import cn.galnerel.happyhelp.bean.ChatGroupMessage;
import cn.galnerel.happyhelp.protocol.RoomListMessage;
import cn.galnerel.happyhelp.util.MediaCache;

class SendGroupVoiceTask implements Runnable {

		final ConnectionService service;
		private final ChatGroupMessage message;
		private final RoomListMessage event;

		SendGroupVoiceTask(ConnectionService service, final RoomListMessage event, ChatGroupMessage message) {
			this.service = service;
			this.event = event;
			this.message = message;
		}

		@Override
		public void run() {
			service.lastContent = MediaCache.saveAudioFile(event.getImage());
			// 3 marks a voice message
			message.setMsgType(3);
			service.lastPreview = "语音";
			message.setMsgContent(service.lastContent);
			service.copyGroupMessage(message);
		}
		
	}
