/*
 * Defers a single copyGroupMessage call on the service, for one given group message, until the
 * runnable is executed.
 */
package cn.galnerel.happyhelp.service;

import cn.galnerel.happyhelp.bean.ChatGroupMessage;

class SendGroupMessageTask implements Runnable {

		final ConnectionService service;
		
		private final ChatGroupMessage message;

		SendGroupMessageTask(ConnectionService service, ChatGroupMessage message) {
			this.service = service;
			this.message = message;
		}

		@Override
		public void run() {
			service.copyGroupMessage(message);
		}
		
	}
