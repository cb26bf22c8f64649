/*
 * Wraps wait and notify on itself; await returns early on notify and restores the interrupt flag
 * instead of throwing.
 */
package cn.galnerel.happyhelp.chat.sender;

public class Signal {

	public synchronized void await(long timeout) {
		try {
			wait(timeout);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	public synchronized void signal() {
		notify();
	}
}
