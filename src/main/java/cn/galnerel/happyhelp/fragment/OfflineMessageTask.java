/*
 * A Runnable that asks the connection service for offline private-chat messages by sending a count
 * query.
 */
package cn.galnerel.happyhelp.fragment;

import cn.galnerel.happyhelp.net.SequenceGenerator;
import cn.galnerel.happyhelp.protocol.CountQuery;
import cn.galnerel.happyhelp.service.ConnectionService;

import com.fct.android.util.Logger;

class OfflineMessageTask implements Runnable {

	final HomeFragment fragment;
	
	OfflineMessageTask(HomeFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void run() {

		// 获取离线消息
		CountQuery countQuery = new CountQuery("28,28");
		// Each query gets a fresh sequence number from SequenceGenerator before it is sent.
		countQuery.setSequence(SequenceGenerator.next());
		Logger.warn("", "===========>>获取私聊离线消息");
		ConnectionService.sendNoticeQ(countQuery);
	}
}
