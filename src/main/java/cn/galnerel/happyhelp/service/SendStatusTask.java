/*
 * Sends a "100,2" request through ConnectionService.sendNoticeM, copying the event's id into the
 * request type, its description into the content, and its sequence number.
 */
package cn.galnerel.happyhelp.service;

import cn.galnerel.happyhelp.protocol.RoomListMessage;
import cn.galnerel.happyhelp.protocol.SimpleRequestMessage;

class SendStatusTask implements Runnable {

		final ConnectionService service;
		
		private final RoomListMessage event;

		SendStatusTask(ConnectionService service, final RoomListMessage message) {
			this.service = service;
			this.event = message;
		}

		@Override
		public void run() {
			SimpleRequestMessage status = new SimpleRequestMessage("100,2");
			status.setType(event.getId());
			status.setContent(event.getDescription());
			status.setSequence(event.getSequence());
			ConnectionService.sendNoticeM(status);
		}
}
