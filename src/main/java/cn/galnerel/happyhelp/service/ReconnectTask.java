/*
 * Runnable that calls connect2 on the given ConnectionService, on whichever thread runs it.
 */
package cn.galnerel.happyhelp.service;

class ReconnectTask implements Runnable{
	final ConnectionService service;
	
	ReconnectTask(ConnectionService connectionService){
		this.service = connectionService;
	}
	
	@Override
	public void run() {
		service.connect2();
	}
	
}
