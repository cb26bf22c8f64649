/*
 * Acknowledges a GroupInfoMessage with a "100,3" request of type 0, carrying the event's author as
 * content and the event's sequence, sent through ConnectionService.sendNoticeM.
 */
package cn.galnerel.happyhelp.service;

import cn.galnerel.happyhelp.protocol.GroupInfoMessage;
import cn.galnerel.happyhelp.protocol.SimpleRequestMessage;

class SendAckTask implements Runnable {

		final ConnectionService service;
		
		private final GroupInfoMessage event;

		SendAckTask(ConnectionService service, final GroupInfoMessage message) {
			this.service = service;
			this.event = message;
		}

		@Override
		public void run() {
			SimpleRequestMessage ack = new SimpleRequestMessage("100,3");
			ack.setType(0);
			ack.setContent(event.getAuthor());
			ack.setSequence(event.getSequence());
			ConnectionService.sendNoticeM(ack);
		}
		
	}
