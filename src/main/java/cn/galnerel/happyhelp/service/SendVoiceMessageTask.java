/*
 * Private-message counterpart of the group voice task: it stores the event's image payload with
 * MediaCache.saveAudioFile, marks the message type 3, sets the preview label and hands the message
 * to copyPMMessage.
 */
package cn.galnerel.happyhelp.service;

import cn.galnerel.happyhelp.bean.ChatPMMessage;
import cn.galnerel.happyhelp.protocol.GroupInfoMessage;
import cn.galnerel.happyhelp.util.MediaCache;

class SendVoiceMessageTask implements Runnable {

		final ConnectionService service;
		
		private final ChatPMMessage message;
		private final GroupInfoMessage event;

		SendVoiceMessageTask(ConnectionService service, final GroupInfoMessage event, ChatPMMessage message) {
			this.service = service;
			this.event = event;
			this.message = message;
		}

		@Override
		public void run() {
			// lastContent and lastPreview are service fields that the group voice task writes too,
			// so whichever task runs last wins.
			service.lastContent = MediaCache.saveAudioFile(event.getImage());
			// 3 marks a voice message
			message.setMsgType(3);
			service.lastPreview = "语音";
			message.setMsgContent(service.lastContent);
			service.copyPMMessage(message);
		}
		
	}
