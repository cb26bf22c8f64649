/*
 * Defers a single copyPMMessage call on the service, for one private message, until the runnable
 * runs.
 */
package cn.galnerel.happyhelp.service;

import cn.galnerel.happyhelp.bean.ChatPMMessage;

class SendPmMessageTask implements Runnable {

		final ConnectionService service;
		
		private final ChatPMMessage message;

		SendPmMessageTask(ConnectionService service, ChatPMMessage message) {
			this.service = service;
			this.message = message;
		}

		@Override
		public void run() {
			service.copyPMMessage(message);
		}
		
	}
