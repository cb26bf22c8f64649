// Stand-in replacement for the maker's library com.fct.android, written from the app's calls.
package com.fct.android.util;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/** Whether a network is up, with no Context: any non-loopback interface that is up. */
public class NetChecker {

	public static boolean isConnected() {
		try {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				if (ni.isUp() && !ni.isLoopback()) {
					return true;
				}
			}
		} catch (SocketException e) {
			e.printStackTrace();
		}
		return false;
	}
}
