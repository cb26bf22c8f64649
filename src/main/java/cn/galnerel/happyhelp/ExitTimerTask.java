/*
 * Clears HHApplication.exiting when run, closing the two-second double-press exit window.
 */
package cn.galnerel.happyhelp;

import java.util.TimerTask;

/**
 * 定时器任务，重置退出标记
 * 
 */
class ExitTimerTask extends TimerTask {
	final HHApplication app;

	ExitTimerTask(HHApplication app) {
		this.app = app;
	}

	public void run() {
		app.exiting = false;
	}
}
