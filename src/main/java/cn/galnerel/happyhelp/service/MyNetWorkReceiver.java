/*
 * Keeps ConnectionService in step with connectivity. When NetworkUtil reports the network as
 * available and the mobile or Wi-Fi network is connected, it starts the service unless it is
 * already running. When the network is unavailable, it stops the service.
 */
package cn.galnerel.happyhelp.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.galnerel.happyhelp.util.NetworkUtil;

/** 接收网络状态改变的广播 */
public class MyNetWorkReceiver extends BroadcastReceiver {
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// A null context is ignored.
		if (context != null) {
			// 获取当前网络状态
			ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			
			/**---------获取连接移动和WIFI的网络状态的方法-----------------------*/
			NetworkInfo phoneNet = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE); // 获取GPRS的连接网络状态
			NetworkInfo wifiNet = 
					connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI); // 获取WiFi的连接网络状态
			Intent serviceIntent = new Intent(context,ConnectionService.class); // 连接聊天的ConnectionService
			
			if (NetworkUtil.isNetworkAvailable(context)) { // 网络状态可用
				// If the network is available but neither mobile nor Wi-Fi is connected, the
				// service is left as it is.
				if ((phoneNet != null && phoneNet.isConnected()) || (wifiNet != null && wifiNet.isConnected())) { // phoneNet和wifiiNet其中一个连接上网络
					// The class name string must match ConnectionService's full name for this
					// running check to skip a repeated startService.
					if (!NetworkUtil.isServiceRunning(context, "cn.galnerel.happyhelp.service.ConnectionService")) { // 判断是否已经开启了聊天服务
						context.startService(serviceIntent); // 开启服务
					}
				}
			}else {
				context.stopService(serviceIntent);
			}
		}
	}
}
