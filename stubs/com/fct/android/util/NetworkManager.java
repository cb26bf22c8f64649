// Stand-in replacement for the maker's library com.fct.android, written from the app's calls.
package com.fct.android.util;

/** Same job as NetChecker. */
public class NetworkManager {

	public static boolean isConnected() {
		return NetChecker.isConnected();
	}
}
